package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.interfaces.AbstractBratanorFieldValidator;

import java.util.regex.Pattern;

/**
 * A required first or last name (the field type picks the messages): letters, spaces, hyphens,
 * apostrophes and dots.
 */
public class NameValidator extends AbstractBratanorFieldValidator {

    /**
     * \p{L} accepts letters of any script, accented ones included. Digits and other punctuation
     * fail.
     */
    private static final Pattern NAME = Pattern.compile("[\\p{L} .'-]+");

    @Override
    public boolean isValid(String toValidate) {
        String name = toValidate == null ? "" : toValidate.trim();
        // Any field type other than LAST_NAME, including none set, gets the first-name messages.
        boolean lastName = fieldType == BratanorFieldType.LAST_NAME;
        if (name.isEmpty()) {
            bratanorError = lastName ? BratanorError.EmptyLastName : BratanorError.EmptyFirstName;
        } else if (!NAME.matcher(name).matches()) {
            bratanorError = lastName ? BratanorError.InvalidLastName : BratanorError.InvalidFirstName;
        } else {
            bratanorError = null;
        }
        return bratanorError == null;
    }
}
