/*
 * Kotlin callback for a two-column number picker: it builds a first-of-month date from the picked
 * year and month, formats it with the validator and hands it to the callback.
 */
package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.utils.BratanorNumberPickerResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BirthDateSelectionFunction implements Function1 {
    public final Closure callback;
    public final BirthDateValidator validator;

    public BirthDateSelectionFunction(BirthDateValidator validator, Closure callback) {
        this.validator = validator;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        List<BratanorNumberPickerResult> results = (List<BratanorNumberPickerResult>) o;

        // The month is the zero-based row index plus one and the day is fixed at 01, so year
        // "1990" with index 2 gives "1990-3-01".
        String dateInput = results.get(0).getDisplayValue() + "-"
                + String.valueOf(results.get(1).getIndex() + 1)
                + "-01";
        String birthDate = validator.getDisplayFormattedBirthDate(dateInput);
        callback.execute(birthDate);
        return Unit.INSTANCE;
    }
}
