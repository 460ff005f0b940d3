package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.interfaces.AbstractBratanorFieldValidator;

/**
 * A field that must not be left blank.
 */
public class MandatoryFieldValidator extends AbstractBratanorFieldValidator {

    /**
     * The error of a blank field; the gender field has its own message.
     */
    public BratanorError getEmptyError() {
        return fieldType == BratanorFieldType.GENDER ? BratanorError.EmptyGender : BratanorError.EmptyMandatoryField;
    }

    @Override
    public boolean isValid(String toValidate) {
        // A text of only spaces counts as blank. Nothing else about the text is checked.
        if (toValidate == null || toValidate.trim().isEmpty()) {
            bratanorError = getEmptyError();
            return false;
        }
        // Clears an error left by an earlier failed check.
        bratanorError = null;
        return true;
    }
}
