/*
 * Turns the date picker result stored under a fixed key into a display-formatted birth date and
 * passes that string to the callback.
 */
package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.view.BratanorDatePicker;

import java.util.Map;

public class BirthDateMapClosure implements com.bratanor.hyperinutils.helpers.Closure {
    public final int index;
    public final Closure callback;
    public final BirthDateValidator validator;

    public BirthDateMapClosure(BirthDateValidator validator, int index, Closure callback) {
        this.validator = validator;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void execute(Object o) {
        Map<Integer, BratanorDatePicker.BratanorDatePickerResult> map = (Map<Integer, BratanorDatePicker.BratanorDatePickerResult>) o;
        BratanorDatePicker.BratanorDatePickerResult result = map.get(this.index);
        // Parts are joined without zero padding, so year 1990, month 3, day 7 gives "1990-3-7". If
        // there is no entry for the index, the validator receives an empty string.
        String birthDate = result != null ? result.getYear() + "-" + result.getMonth() + "-" + result.getDay() : "";
        String displayBirthDate = validator.getDisplayFormattedBirthDate(birthDate);
        callback.execute(displayBirthDate);
    }
}
