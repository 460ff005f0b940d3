package com.bratanor.hyperinutils.helpers;

import android.util.Patterns;

import com.bratanor.hyperinutils.interfaces.AbstractBratanorFieldValidator;

/**
 * A required e-mail address.
 */
public class EmailValidator extends AbstractBratanorFieldValidator {

    @Override
    public boolean isValid(String toValidate) {
        // A null counts as empty. Surrounding spaces are trimmed before the pattern check, so a
        // padded address passes.
        String email = toValidate == null ? "" : toValidate.trim();
        if (email.isEmpty()) {
            bratanorError = BratanorError.EmptyEmail;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            bratanorError = BratanorError.InvalidEmail;
        } else {
            bratanorError = null;
        }
        return bratanorError == null;
    }
}
