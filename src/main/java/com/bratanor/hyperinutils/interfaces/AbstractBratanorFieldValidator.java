package com.bratanor.hyperinutils.interfaces;

import com.bratanor.hyperinutils.helpers.BratanorError;
import com.bratanor.hyperinutils.helpers.BratanorFieldType;

/**
 * Checks the text of one form field; after a failed check getBratanorError tells why.
 */
public abstract class AbstractBratanorFieldValidator {

    /**
     * Subclasses set this on each check and clear it to null when the text passes.
     */
    protected BratanorError bratanorError;
    /**
     * Null until setFieldType is called.
     */
    protected BratanorFieldType fieldType;

    public void setFieldType(BratanorFieldType fieldType) {
        this.fieldType = fieldType;
    }

    public abstract boolean isValid(String toValidate);

    public BratanorError getBratanorError() {
        return bratanorError;
    }
}
