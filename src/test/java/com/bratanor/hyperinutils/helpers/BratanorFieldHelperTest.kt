package com.bratanor.hyperinutils.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BratanorFieldHelperTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Keeps the latest message per field, with null meaning the field last reported valid.
     * formValid stays null until onFormValidityChanged is called.
     */
    private class Recorder : BratanorFieldHelper.TextChangeHelper {
        val errors = mutableMapOf<BratanorFieldType, String?>()
        var formValid: Boolean? = null
        override fun onFieldError(bratanorFieldType: BratanorFieldType, message: String) { errors[bratanorFieldType] = message }
        override fun onFieldValid(bratanorFieldType: BratanorFieldType) { errors[bratanorFieldType] = null }
        override fun onFormValidityChanged(isValid: Boolean) { formValid = isValid }
    }

    @Test
    fun formIsValidOnlyWhenEveryMandatoryFieldIs() {
        val helper = BratanorFieldHelper(context)
        val recorder = Recorder()
        helper.setTextChangeHelper(recorder)
        val firstName = helper.getFieldTextWatcher(BratanorFieldType.FIRST_NAME, helper.firstNameValidator, false)
        val email = helper.getFieldTextWatcher(BratanorFieldType.EMAIL, helper.emailValidator, false)
        // Postal code is registered with true and counts as valid without any text, so it does not
        // keep the form invalid.
        helper.getFieldTextWatcher(BratanorFieldType.POSTAL_CODE, helper.getPostalCodeValidator(true), true)

        // Mandatory fields start with their empty-field message.
        assertEquals(context.getString(com.bratanor.hyperinutils.R.string.empty_first_name), recorder.errors[BratanorFieldType.FIRST_NAME])
        // Registering the watchers already validates, so the form is invalid before any typing.
        assertFalse(helper.allFieldsValid)

        // A hyphenated first name is valid.
        firstName.onTextChanged("Anna-Liisa", 0, 0, 10)
        email.onTextChanged("anna@", 0, 0, 5)
        assertNull(recorder.errors[BratanorFieldType.FIRST_NAME])
        assertEquals(context.getString(com.bratanor.hyperinutils.R.string.invalid_email), recorder.errors[BratanorFieldType.EMAIL])
        // No validity callback yet: the form was invalid from the start and still is.
        assertNull(recorder.formValid)

        email.onTextChanged("anna@example.com", 0, 0, 16)
        // The last mandatory field turning valid flips the form to valid.
        assertEquals(true, recorder.formValid)
        assertTrue(helper.isFieldValid(BratanorFieldType.POSTAL_CODE))
    }

    @Test
    fun validatorsTellWhyAFieldFails() {
        val phone = PhoneNumberValidator()
        // Spaces are allowed, and the number must start with a + country code.
        assertTrue(phone.isValid("+358 40 123 4567"))
        // A leading 00 becomes +, and spaces, brackets and hyphens are removed.
        assertEquals("+358401234567", PhoneNumberValidator.getFormattedPhoneNumber("00358 (40) 123-4567"))
        assertFalse(phone.isValid("040 1234567"))
        assertEquals(BratanorError.MissingCountryCode, phone.bratanorError)
        assertFalse(phone.isValid("+358 40x"))
        assertEquals(BratanorError.CharactersNotAllowed, phone.bratanorError)
        // This one has the allowed characters and a country code, yet is still rejected as a
        // whole.
        assertFalse(phone.isValid("+35840"))
        assertEquals(BratanorError.InvalidPhoneNumber, phone.bratanorError)

        // The field type decides which error a NameValidator reports.
        val lastName = NameValidator().apply { setFieldType(BratanorFieldType.LAST_NAME) }
        assertFalse(lastName.isValid("R2-D2"))
        assertEquals(BratanorError.InvalidLastName, lastName.bratanorError)

        val postalCode = PostalCodeValidator()
        assertFalse(postalCode.isValid(""))
        assertEquals(BratanorError.EmptyPostalCode, postalCode.bratanorError)
        // A space inside a postal code is accepted.
        assertTrue(postalCode.isValid("123 45"))
        assertFalse(VerificationCodeValidator().isValid("12a4"))
        // Whitespace alone does not satisfy a mandatory field.
        assertFalse(MandatoryFieldValidator().apply { setFieldType(BratanorFieldType.GENDER) }.isValid(" "))
    }
}
