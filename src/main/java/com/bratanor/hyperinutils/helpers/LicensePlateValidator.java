/*
 * Checks license plate text against a regular expression read from R.string.license_plate_pattern
 * when the validator is built.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LicensePlateValidator {

    public String pattern;

    public LicensePlateValidator(Context context) {
        pattern = context.getString(R.string.license_plate_pattern);
    }

    /**
     * Null or empty input counts as valid. matches() requires the whole string to fit the pattern,
     * and the pattern is compiled again on every call.
     */
    public boolean validate(String licensePlate) {
        if (Strings.isNullOrEmpty(licensePlate)) {
            return true;
        }
        Matcher matcher = Pattern.compile(pattern).matcher(licensePlate);
        return matcher.matches();
    }
}
