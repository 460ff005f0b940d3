/*
 * Lists the kinds of form field whose errors BratanorFieldHelper tracks.
 */
package com.bratanor.hyperinutils.helpers;

public enum BratanorFieldType {
    EMAIL,
    PHONE_NUMBER,
    FIRST_NAME,
    LAST_NAME,
    POSTAL_CODE,
    BIRTH_DATE,
    VERIFICATION_CODE,
    GENDER
}
