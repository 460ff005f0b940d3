package com.bratanor.login.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.google.common.base.Strings
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.BratanorFieldHelper
import com.bratanor.hyperinutils.helpers.BratanorFieldType
import com.bratanor.login.viewmodel.FormViewModel
import com.bratanor.user.interfaces.CommonUserI

/**
 * The abstract base form fragment
 * to define fields and validations for all the bratanor field types
 */
abstract class CityconFormFragment 
/**
 * Constructor of the class
 */
    : DefaultBratanorFragment(), BratanorFieldHelper.TextChangeHelper {
    /**
     * @return the next button that will also manage form validation
     */
    abstract val formSubmitView: View?

    /**
     * @return the persisted view model of the current fragment
     */
    abstract val formViewModel: FormViewModel

    /**
     * @return the current user or null
     */
    abstract val user: CommonUserI?
    /**
     * This needs to be initialized in nearly all initializeFieldResources
     */
    var firstNameField: EditText? = null
    var lastNameField: EditText? = null
    var phoneNumberEdit: EditText? = null
    var emailEdit: EditText? = null
    var pinEdit: EditText? = null
    /**
     * Helper to perform validation logic
     */
    lateinit var bratanorFieldHelper: BratanorFieldHelper
    /**
     * Reflects if the next button has been pressed
     */
    var nextPressed = false
    /**
     * To avoid reverting to invalid fields on start
     */
    var firstPressed = true


    /**
     * @return if the next button should be pressed to validate or use instant validation
     */
    abstract val isNextPressNeeded: Boolean
    /**
     * @return the initial validity passed to the field watchers
     */
    abstract val initialValid: Boolean

    override fun initResources(view: View?) {
        super.initResources(view)
        // Fields must be assigned here, before onViewCreated runs setupValidators, or they get no
        // watchers.
        initializeFieldResources()
        val nextButton = formSubmitView
        nextButton?.setOnClickListener { validateOnClick() }
    }

    /**
     * Implement in subclasses to set up required resources
     */
    abstract fun initializeFieldResources()

    override fun initialize() {
        super.initialize()
        // Built in initialize because it needs the shopping center options for date-of-birth
        // format and age limit.
        bratanorFieldHelper = BratanorFieldHelper(
            shoppingCenter.options.dateOfBirthFormatter,
            shoppingCenter.options.ageLimit,
            context
        )
        // Routes field and form validity callbacks back into this fragment.
        bratanorFieldHelper.setTextChangeHelper(this)
    }

    /**
     * When any field becomes invalid, determine if an error should show and if the button should be disabled
     *
     * @param field
     * @param message
     */
    override fun onFieldError(field: BratanorFieldType?, message: String?) {
        // With press-to-validate forms, errors stay hidden until the next button has been pressed
        // once; instant-validation forms show them immediately. A null field here throws.
        if (!isNextPressNeeded || nextPressed) {
            updateEditTextWrapper(field!!, message)
        }
    }

    /**
     * When a form field becomes valid, set that field as no longer having an error
     *
     * @param field
     */
    override fun onFieldValid(field: BratanorFieldType?) {
        // A valid field passes no message, so its error in the view model is cleared to null.
        if (field != null) {
            updateEditTextWrapper(field)
        }
    }

    /**
     * If using instant validation, disable or enable the next button based on form validity
     *
     * @param valid
     */
    override fun onFormValidityChanged(valid: Boolean) {
        // The button state only follows validity after the first press, so an untouched form keeps
        // its button enabled.
        if (nextPressed) {
            formSubmitView?.isEnabled = valid
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupValidators()
    }

    /**
     * Attaches field watchers and validation for all potentially enabled fields
     */
    open fun setupValidators() {
        // Read once so every watcher gets the same starting validity.
        val initialValid = this.initialValid
        if (firstNameField != null) {
            firstNameField!!.addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                    BratanorFieldType.FIRST_NAME,
                    bratanorFieldHelper.firstNameValidator,
                    if (!Strings.isNullOrEmpty(user!!.firstName)) true else initialValid
                )
            )
        }
        if (lastNameField != null) {
            lastNameField!!.addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                    BratanorFieldType.LAST_NAME,
                    bratanorFieldHelper.lastNameValidator,
                    if (!Strings.isNullOrEmpty(user!!.lastName)) true else initialValid
                )
            )
        }
        if (phoneNumberEdit != null) {
            phoneNumberEdit!!.addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                    BratanorFieldType.PHONE_NUMBER,
                    bratanorFieldHelper.phoneNumberValidator,
                    initialValid
                )
            )
        }
        if (emailEdit != null) {
            emailEdit!!.addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                    BratanorFieldType.EMAIL,
                    bratanorFieldHelper.emailValidator,
                    if (!Strings.isNullOrEmpty(user!!.emailAddress)) true else initialValid
                )
            )
        }
        if (pinEdit != null) {
            pinEdit!!.addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                    BratanorFieldType.VERIFICATION_CODE,
                    bratanorFieldHelper.verificationCodeValidator,
                    initialValid
                )
            )
        }
    }

    /**
     * When a field changes state (becomes invalid or valid) correctly update the view model for binding
     *
     * @param bratanorFieldType
     * @param message
     */
    open fun updateEditTextWrapper(bratanorFieldType: BratanorFieldType, message: String? = null) {
        when (bratanorFieldType) {
            BratanorFieldType.FIRST_NAME -> formViewModel.firstNameError.value = message
            BratanorFieldType.LAST_NAME -> formViewModel.lastNameError.value = message
            BratanorFieldType.EMAIL -> formViewModel.emailError.value = message
            BratanorFieldType.PHONE_NUMBER -> formViewModel.phoneError.value = message
            BratanorFieldType.VERIFICATION_CODE -> formViewModel.pinError.value = message
            else -> {
            }
        }
    }

    /**
     * Attach this to onClick for the forms submit button
     * If validation is active, it will be the first caller
     */
    fun validateOnClick() {
        nextPressed = true
        // The first press on an invalid form only disables the button and asks the helper to
        // re-validate, so errors appear; later presses with invalid fields do nothing.
        if (!bratanorFieldHelper.allFieldsValid && firstPressed) {
            formSubmitView?.isEnabled = false
            bratanorFieldHelper.requestUpdate()
        } else if (bratanorFieldHelper.allFieldsValid) {
            onValidClick()
        }
        // Cleared after any press, so the disable-and-refresh branch runs at most once per
        // fragment instance.
        firstPressed = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This will be called by validateOnClick when the current form is valid.
     */
    abstract fun onValidClick()

    companion object {
        @JvmField
        val defaultIndex = 0
    }
}
