package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.interfaces.AbstractBratanorFieldValidator;

/**
 * A required phone number in international form: a country code ("+" or "00") and at least
 * eight digits; spaces, dashes, dots and brackets may be typed between them.
 */
public class PhoneNumberValidator extends AbstractBratanorFieldValidator {

    private static final int MINIMUM_DIGITS = 8;

    /**
     * The number as the server takes it: separators removed and a "00" prefix written as "+".
     * Null for a null or blank number.
     */
    public static String getFormattedPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        // Example: "0046 (70) 123-45.67" becomes "0046701234567", then "+46701234567" below.
        String number = phoneNumber.replaceAll("[\\s().-]", "");
        if (number.startsWith("00")) {
            number = "+" + number.substring(2);
        }
        // A number made only of separators ends up empty and counts as blank.
        return number.isEmpty() ? null : number;
    }

    @Override
    public boolean isValid(String toValidate) {
        String number = getFormattedPhoneNumber(toValidate);
        if (number == null) {
            bratanorError = BratanorError.EmptyPhoneNumber;
        } else if (!number.matches("\\+?[0-9]+")) {
            bratanorError = BratanorError.CharactersNotAllowed;
        } else if (!number.startsWith("+")) {
            bratanorError = BratanorError.MissingCountryCode;
        } else if (number.length() - 1 < MINIMUM_DIGITS) {
            bratanorError = BratanorError.InvalidPhoneNumber;
        } else {
            bratanorError = null;
        }
        return bratanorError == null;
    }
}
