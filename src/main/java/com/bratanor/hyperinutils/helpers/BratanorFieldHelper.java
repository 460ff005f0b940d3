/*
 * Validates a form of text fields by keeping one error message per field type, where null means
 * the field is valid. loadMessages reads the localized messages from Android resources into static
 * fields, pushes them into BratanorError and builds the validators. getFieldTextWatcher then
 * registers each field, seeds its initial state and wires up a BratanorTextWatcher that reports
 * back to this helper. Each report updates fieldErrors, recomputes allFieldsValid and is passed on
 * to the external textChangeHelper. That listener should be set before fields are registered,
 * because registration and the callbacks may call it without a null check.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;
import android.text.TextWatcher;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.interfaces.AbstractBratanorFieldValidator;

import java.util.HashMap;
import java.util.Map;

public class BratanorFieldHelper implements BratanorTextWatcher.TextChangeHelper {
    /**
     * Localized error messages for the field types, also pushed into {@link BratanorError}
     */
    public static String emptyPhoneNumber;
    public static String missingCountryCode;
    public static String invalidPhoneNumber;
    public static String charactersNotAllowed;
    public static String emptyPostalCode;
    public static String invalidPostalCode;
    public static String emptyFirstName;
    public static String invalidFirstName;
    public static String invalidLastName;
    public static String emptyLastName;
    public static String emptyEmail;
    public static String invalidEmail;
    public static String exampleDate;
    public static String isoDateFormat;
    public static String invalidBirthDate;
    public static String emptyBirthDate;
    public static String inNineteenthHundredRange;
    public static String lesserAge;
    public static String invalidVerificationCode;

    public static String emptyMandatoryField;
    public static String emptyGender;

    /**
     * Field validators
     */
    public EmailValidator emailValidator;
    public NameValidator firstNameValidator;
    public NameValidator lastNameValidator;
    public PhoneNumberValidator phoneNumberValidator;
    public PostalCodeValidator postalCodeValidator;
    public BratanorTextWatcher bratanorTextWatcher;
    private BirthDateValidator birthDateValidator;
    public String dateFormat;
    public int minimumAge;
    public VerificationCodeValidator verificationCodeValidator;
    public MandatoryFieldValidator mandatoryFieldValidator;

    public Context context;

    /**
     * Holds an entry only for registered field types. A type with no entry also reads as valid in
     * isFieldValid, and an empty map makes the form valid.
     */
    public Map<BratanorFieldType, String> fieldErrors = new HashMap<>();
    public TextChangeHelper textChangeHelper;
    /**
     * The last validity reported to textChangeHelper. It starts false, so the first recompute that
     * finds the form valid fires onFormValidityChanged.
     */
    public boolean allFieldsValid;

    /**
     * Leaves dateFormat null and minimumAge 0, so getBirthDateValidator will not build the
     * lesser-age message.
     */
    public BratanorFieldHelper(Context context) {
        loadMessages(context);
    }

    public BratanorFieldHelper(String dateFormat, int minimumAge, Context context) {
        this.dateFormat = dateFormat;
        this.minimumAge = minimumAge;
        loadMessages(context);
    }

    /**
     * If no error is found then fields are valid
     */
    public final void updateFormValidity(boolean force) {
        // The loop stops at the first non-null message, so the form is valid only if every stored
        // value is null, and it is valid when no field is registered. Example: {EMAIL=null,
        // PHONE_NUMBER=msg} gives false.
        boolean isValid = true;
        for (Map.Entry<BratanorFieldType, String> stringEntry : fieldErrors.entrySet()) {
            if (isValid && stringEntry.getValue() == null) {
                isValid = true;
            } else {
                isValid = false;
                break;
            }
        }

        // The callback fires only when validity changes, unless forced. For example, a form that
        // stays invalid after a second field error sends nothing here.
        if (allFieldsValid != isValid || force) {
            allFieldsValid = isValid;
            textChangeHelper.onFormValidityChanged(isValid);
        }
    }

    /**
     * Must run before fields are registered, because getFieldTextWatcher reads the static
     * messages. Calling it again also replaces every validator through initHelpers, so validators
     * handed out earlier are no longer the ones the getters return.
     */
    public final void loadMessages(Context context) {
        this.context = context;
        initHelpers();
        isoDateFormat = this.context.getString(R.string.api_iso_date_format);
        invalidBirthDate = this.context.getString(R.string.invalid_birthdate);
        emptyBirthDate = this.context.getString(R.string.empty_birthdate);
        // Uses the same resource as invalidBirthDate, just as missingCountryCode and
        // invalidPhoneNumber below use one resource between them.
        inNineteenthHundredRange = this.context.getString(R.string.invalid_birthdate);
        emptyPhoneNumber = this.context.getString(R.string.empty_phone_number);
        missingCountryCode = this.context.getString(R.string.phone_number_short);
        invalidPhoneNumber = this.context.getString(R.string.phone_number_short);
        charactersNotAllowed = this.context.getString(R.string.characters_not_allowed_phone_error);
        emptyPostalCode = this.context.getString(R.string.empty_postal_code);
        invalidPostalCode = this.context.getString(R.string.invalid_postal_code);
        emptyFirstName = this.context.getString(R.string.empty_first_name);
        invalidFirstName = this.context.getString(R.string.invalid_first_name);
        invalidLastName = this.context.getString(R.string.invalid_last_name);
        emptyLastName = this.context.getString(R.string.empty_last_name);
        emptyEmail = this.context.getString(R.string.empty_email);
        invalidEmail = this.context.getString(R.string.invalid_email);
        exampleDate = this.context.getString(R.string.example_date);
        invalidVerificationCode = this.context.getString(R.string.invalid_verification_code);
        emptyMandatoryField = this.context.getString(R.string.empty_mandatory_field_error);
        emptyGender = this.context.getString(R.string.empty_gender);

        BratanorError.InvalidBirthDate.updateError(BratanorError.InvalidBirthDate.getCode(), invalidBirthDate);
        // lesserAge is assigned only in getBirthDateValidator, so this pushes whatever that method
        // last stored, or null if it has not run yet.
        BratanorError.LesserAge.updateError(BratanorError.LesserAge.getCode(), lesserAge);
        BratanorError.EmptyBirthDate.updateError(BratanorError.EmptyBirthDate.getCode(), emptyBirthDate);
        BratanorError.inNineteenthHundredRange.updateError(BratanorError.inNineteenthHundredRange.getCode(), inNineteenthHundredRange);
        BratanorError.EmptyPhoneNumber.updateError(BratanorError.EmptyPhoneNumber.getCode(), emptyPhoneNumber);
        BratanorError.InvalidPhoneNumber.updateError(BratanorError.InvalidPhoneNumber.getCode(), invalidPhoneNumber);
        BratanorError.MissingCountryCode.updateError(BratanorError.MissingCountryCode.getCode(), missingCountryCode);
        BratanorError.CharactersNotAllowed.updateError(BratanorError.CharactersNotAllowed.getCode(), charactersNotAllowed);
        BratanorError.EmptyPostalCode.updateError(BratanorError.EmptyPostalCode.getCode(), emptyPostalCode);
        BratanorError.InvalidPostalCode.updateError(BratanorError.InvalidPostalCode.getCode(), invalidPostalCode);
        BratanorError.EmptyFirstName.updateError(BratanorError.EmptyFirstName.getCode(), emptyFirstName);
        BratanorError.InvalidFirstName.updateError(BratanorError.InvalidFirstName.getCode(), invalidFirstName);
        BratanorError.EmptyLastName.updateError(BratanorError.EmptyLastName.getCode(), emptyLastName);
        BratanorError.InvalidLastName.updateError(BratanorError.InvalidLastName.getCode(), invalidLastName);
        BratanorError.EmptyEmail.updateError(BratanorError.EmptyEmail.getCode(), emptyEmail);
        BratanorError.InvalidEmail.updateError(BratanorError.InvalidEmail.getCode(), invalidEmail);
        BratanorError.InvalidVerificationCode.updateError(BratanorError.InvalidVerificationCode.getCode(), invalidVerificationCode);
        BratanorError.EmptyMandatoryField.updateError(BratanorError.EmptyMandatoryField.getCode(), emptyMandatoryField);
        BratanorError.EmptyGender.updateError(BratanorError.EmptyGender.getCode(), emptyGender);
    }

    /**
     * Built on the first call from the dateFormat and minimumAge set at that moment; later changes
     * to those fields do not rebuild it.
     */
    public BirthDateValidator getBirthDateValidator() {
        if (birthDateValidator == null) {
            birthDateValidator = new BirthDateValidator(minimumAge, dateFormat, context);

            // The message is formatted only when both an age and a date format are set. For
            // example, minimumAge 18 puts "18" into the lesser_age resource text and updates
            // BratanorError.LesserAge.
            if (minimumAge != 0 && !Strings.isNullOrEmpty(dateFormat)) {
                lesserAge = String.format(context.getString(R.string.lesser_age), Integer.toString(minimumAge));
                BratanorError.LesserAge.updateError(BratanorError.LesserAge.getCode(), lesserAge);
            }
        }
        return birthDateValidator;
    }

    public EmailValidator getEmailValidator() {
        return emailValidator;
    }

    /**
     * Registers BratanorTextWatcher to observe changes on input/view
     *
     * @param bratanorFieldType is one of the defined types we have BratanorFieldType
     * @param abstractBratanorFieldValidator is a validator to check the format of the input value
     * @param isOptional to register whether a wrong or empty input is allowed
     * @return BratanorTextWatcher is a text watcher attach on EditText
     */
    public TextWatcher getFieldTextWatcher(BratanorFieldType bratanorFieldType, AbstractBratanorFieldValidator abstractBratanorFieldValidator, boolean isOptional) {
        // The validator learns its field type before the watcher is built around it.
        abstractBratanorFieldValidator.setFieldType(bratanorFieldType);
        //If isOptional, don't return error until input data is added
        String errorMessage = null;
        // A mandatory field starts with an error, so the form stays invalid until the field is
        // filled. Phone number and verification code start with their invalid messages; the other
        // listed types start with their empty messages.
        if (!isOptional) {
            switch (bratanorFieldType) {
                case PHONE_NUMBER:
                    errorMessage = invalidPhoneNumber;
                    break;
                case POSTAL_CODE:
                    errorMessage = emptyPostalCode;
                    break;
                case FIRST_NAME:
                    errorMessage = emptyFirstName;
                    break;
                case BIRTH_DATE:
                    errorMessage = emptyBirthDate;
                    break;
                case LAST_NAME:
                    errorMessage = emptyLastName;
                    break;
                case EMAIL:
                    errorMessage = emptyEmail;
                    break;
                case VERIFICATION_CODE:
                    errorMessage = invalidVerificationCode;
                    break;
                case GENDER:
                    errorMessage = emptyGender;
                    break;
                default:
                    // All eight BratanorFieldType values are listed above, so this branch covers
                    // only a type not listed there.
                    errorMessage = emptyMandatoryField;
                    break;
            }
            //On start, if is not optional and input is empty, return not valid
            textChangeHelper.onFieldError(bratanorFieldType, errorMessage);
            // Registering the same type again overwrites its entry, and bratanorTextWatcher keeps
            // only the newest watcher.
            fieldErrors.put(bratanorFieldType, errorMessage);
        } else {
            fieldErrors.put(bratanorFieldType, null);
        }
        bratanorTextWatcher = new BratanorTextWatcher(bratanorFieldType, abstractBratanorFieldValidator);
        // The watcher reports to this helper rather than to textChangeHelper, so fieldErrors is
        // updated before each report is passed on.
        bratanorTextWatcher.setTextChangeHelper(this);
        // The validity of the fields has changed due to the introduction of a new validator
        updateFormValidity(false);
        return bratanorTextWatcher;
    }

    public NameValidator getFirstNameValidator() {
        return firstNameValidator;
    }

    public NameValidator getLastNameValidator() {
        return lastNameValidator;
    }

    public MandatoryFieldValidator getMandatoryFieldValidator() {
        return mandatoryFieldValidator;
    }

    public PhoneNumberValidator getPhoneNumberValidator() {
        return phoneNumberValidator;
    }

    /**
     * @param isOptional set whether a wrong or empty input is allowed
     * @return the postal code validator
     */
    public PostalCodeValidator getPostalCodeValidator(boolean isOptional) {
        // Every caller gets the same instance, so the isOptional value from the latest call
        // applies to everyone using it.
        postalCodeValidator.setIsOptional(isOptional);
        return postalCodeValidator;
    }

    public VerificationCodeValidator getVerificationCodeValidator() {
        return verificationCodeValidator;
    }

    /**
     * Creates the field validators; the birth date validator is created lazily
     */
    public void initHelpers() {
        emailValidator = new EmailValidator();
        postalCodeValidator = new PostalCodeValidator();
        phoneNumberValidator = new PhoneNumberValidator();
        firstNameValidator = new NameValidator();
        lastNameValidator = new NameValidator();
        verificationCodeValidator = new VerificationCodeValidator();
        mandatoryFieldValidator = new MandatoryFieldValidator();
    }

    /**
     * Checks whether stored error message is null or not.
     *
     * @param bratanorFieldType Type of field being validated. e.g. Postalcode
     * @return true if no error message is stored for the field
     */
    public Boolean isFieldValid(BratanorFieldType bratanorFieldType) {
        // A type that was never registered has no entry, so get returns null and the field counts
        // as valid.
        return fieldErrors.get(bratanorFieldType) == null;
    }

    /**
     * Marks bratanorFieldType as valid and does not perform validation.
     *
     * @param bratanorFieldType Type of field being validated. e.g. Postal code
     */
    public void markFieldValid(BratanorFieldType bratanorFieldType) {
        // Stores null directly, skipping the validator and the field's own onFieldValid relay.
        fieldErrors.put(bratanorFieldType, null);
        //force form validity update which also will cause the UI to be updated
        updateFormValidity(true);
    }

    @Override
    public void onFieldError(BratanorFieldType bratanorFieldType, String errorMsg) {
        // Order matters: store the message, recompute validity, then pass it on, so
        // onFormValidityChanged reaches the listener before onFieldError.
        fieldErrors.put(bratanorFieldType, errorMsg);
        updateFormValidity(false);
        textChangeHelper.onFieldError(bratanorFieldType, errorMsg);
    }

    @Override
    public void onFieldValid(BratanorFieldType bratanorFieldType) {
        fieldErrors.put(bratanorFieldType, null);
        updateFormValidity(false);
        textChangeHelper.onFieldValid(bratanorFieldType);
    }

    /**
     * Force UI update by notifying all fields again
     */
    public void requestUpdate() {
        // Replays every stored state to the listener; HashMap gives no fixed field order.
        for (Map.Entry<BratanorFieldType, String> stringEntry : fieldErrors.entrySet()) {
            if (stringEntry.getValue() == null) {
                textChangeHelper.onFieldValid(stringEntry.getKey());
            } else {
                textChangeHelper.onFieldError(stringEntry.getKey(), stringEntry.getValue());
            }
        }

        // Force UI update even if form validity didn't change.
        updateFormValidity(true);
    }

    /**
     * Changes the baseline that updateFormValidity compares against, so it can cause or suppress
     * the next validity callback.
     */
    public void setAllFieldsValid(boolean allFieldsValid) {
        this.allFieldsValid = allFieldsValid;
    }

    public void setTextChangeHelper(TextChangeHelper textChangeHelper) {
        this.textChangeHelper = textChangeHelper;
    }

    /**
     * Receives the callbacks of all fields handled by a BratanorFieldHelper instance.
     */
    public interface TextChangeHelper {
        void onFieldError(BratanorFieldType bratanorFieldType, String message);

        void onFormValidityChanged(boolean isValid);

        void onFieldValid(BratanorFieldType bratanorFieldType);
    }
}
