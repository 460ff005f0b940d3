/*
 * Kotlin callback for a number picker that forwards the first column's display value to the
 * callback unchanged, with no date formatting.
 */
package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.utils.BratanorNumberPickerResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DisplayValueFunction implements Function1 {
    public final Closure callback;

    public DisplayValueFunction(BirthDateValidator validator, Closure callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        List<BratanorNumberPickerResult> results = (List<BratanorNumberPickerResult>) o;

        // Only the first result is read, so later columns are ignored and an empty list throws.
        String displayFormattedBirthDate = results.get(0).getDisplayValue();
        callback.execute(displayFormattedBirthDate);

        return Unit.INSTANCE;
    }
}
