package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.interfaces.AbstractBratanorFieldValidator;

/**
 * The code sent by SMS: four to eight digits.
 */
public class VerificationCodeValidator extends AbstractBratanorFieldValidator {

    @Override
    public boolean isValid(String toValidate) {
        // Surrounding spaces are ignored. Null, empty and any non-digit all give the same error.
        boolean valid = toValidate != null && toValidate.trim().matches("[0-9]{4,8}");
        bratanorError = valid ? null : BratanorError.InvalidVerificationCode;
        return valid;
    }
}
