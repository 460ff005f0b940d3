package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.interfaces.AbstractBratanorFieldValidator;

/**
 * A postal code of four or five digits (a space may split it); an optional one may be left
 * empty.
 */
public class PostalCodeValidator extends AbstractBratanorFieldValidator {

    public boolean isOptional;

    public void setIsOptional(boolean isOptional) {
        this.isOptional = isOptional;
    }

    @Override
    public boolean isValid(String toValidate) {
        // Only plain spaces are removed, anywhere in the code: "123 45" becomes "12345". A null
        // counts as empty.
        String code = toValidate == null ? "" : toValidate.replace(" ", "");
        if (code.isEmpty()) {
            // isOptional defaults to false, so the code is required unless setIsOptional(true) was
            // called.
            bratanorError = isOptional ? null : BratanorError.EmptyPostalCode;
        } else if (!code.matches("[0-9]{4,5}")) {
            bratanorError = BratanorError.InvalidPostalCode;
        } else {
            bratanorError = null;
        }
        return bratanorError == null;
    }
}
