package com.bratanor.hyperinutils.helpers;

/**
 * Enum of known BrataNor errors
 */
public enum BratanorError {

    /**
     * Codes are not contiguous; 7 is unused. Lookups by code must not assume that ordinal equals
     * code minus one.
     */
    InvalidBirthDate(1, BratanorFieldHelper.invalidBirthDate),
    LesserAge(2, BratanorFieldHelper.lesserAge),
    EmptyBirthDate(3, BratanorFieldHelper.emptyBirthDate),
    EmptyGender(4, BratanorFieldHelper.emptyGender),
    inNineteenthHundredRange(5, BratanorFieldHelper.inNineteenthHundredRange),
    MissingCountryCode(6, BratanorFieldHelper.missingCountryCode),
    EmptyPhoneNumber(8, BratanorFieldHelper.emptyPhoneNumber),
    InvalidPhoneNumber(9, BratanorFieldHelper.invalidPhoneNumber),
    CharactersNotAllowed(10, BratanorFieldHelper.charactersNotAllowed),
    EmptyPostalCode(11, BratanorFieldHelper.emptyPostalCode),
    InvalidPostalCode(12, BratanorFieldHelper.invalidPostalCode),
    EmptyFirstName(13, BratanorFieldHelper.emptyFirstName),
    InvalidFirstName(14, BratanorFieldHelper.invalidFirstName),
    InvalidLastName(15, BratanorFieldHelper.invalidLastName),
    EmptyLastName(16,BratanorFieldHelper.emptyLastName),
    EmptyEmail(17, BratanorFieldHelper.emptyEmail),
    InvalidEmail(18, BratanorFieldHelper.invalidEmail),
    InvalidVerificationCode(19,BratanorFieldHelper.invalidVerificationCode),
    EmptyMandatoryField(20,BratanorFieldHelper.emptyMandatoryField);
    final private int code;
    /**
     * Not final: descriptions can be replaced at runtime, and as enum constants are singletons,
     * the change is seen everywhere.
     */
    private String description;

    /**
     * Create a new Bratanor error
     *
     * @param code        Error code for display
     * @param description Error description
     */
    private BratanorError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    /**
     * Get the description of the error
     *
     * @return Description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns null for an unknown code. Any constant can be used as the receiver because it scans
     * all values.
     */
    public BratanorError getErrorByCode(int code) {
        for (BratanorError e : values()) {
            if (e.getCode() == code)
                return e;
        }
        return null;
    }

    /**
     * Set the description of the error to something else...
     *
     * @param description description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Override for toString
     *
     * @return Display error code and description
     */
    @Override
    public String toString() {
        return this.code + ": " + this.description;
    }

    /**
     * Throws NullPointerException when no constant has the given code.
     */
    public void updateError(int code, String description) {
        BratanorError error = getErrorByCode(code);
        error.setDescription(description);
    }
}
