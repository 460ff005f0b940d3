/*
 * Validates a text field on each change and reports the result, tagged with the field type, to a
 * TextChangeHelper. setTextChangeHelper must be called before the first edit.
 */
package com.bratanor.hyperinutils.helpers;

import android.text.Editable;
import android.text.TextWatcher;

import com.bratanor.hyperinutils.interfaces.AbstractBratanorFieldValidator;

public class BratanorTextWatcher implements TextWatcher {

    public BratanorFieldType fieldType;
    public AbstractBratanorFieldValidator validator;
    public TextChangeHelper textChangeHelper;
    public BratanorTextWatcher(BratanorFieldType fieldType, AbstractBratanorFieldValidator validator){
        this.validator = validator;
        this.fieldType = fieldType;
    }

    public interface TextChangeHelper {
        public void onFieldError(BratanorFieldType bratanorFieldType, String errorMessage);
        public void onFieldValid(BratanorFieldType bratanorFieldType);
    }

    public void setTextChangeHelper(TextChangeHelper textChangeHelper){
        this.textChangeHelper = textChangeHelper;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Runs on every keystroke with the whole current text. With no helper set this throws
        // NullPointerException. The error message is read from the validator right after isValid
        // fails.
        if(!validator.isValid(s.toString())){
            textChangeHelper.onFieldError(fieldType, validator.getBratanorError().getDescription());
        }else{
            textChangeHelper.onFieldValid(fieldType);
        }
    }

    @Override
    public void afterTextChanged(Editable message) {
    }
}
