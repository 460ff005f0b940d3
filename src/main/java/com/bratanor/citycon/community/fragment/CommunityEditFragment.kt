/*
 * Runs a profile edit screen: it loads the stored user, fills seven fields with that user's
 * values, checks each field as it is typed, and enables the done button only while every field is
 * valid and at least one differs from the stored value. initialize must run first to create the
 * repositories and the field helper; initResources then finds the views, and onViewCreated wires
 * the done button and calls init. init loads the user asynchronously, builds the per-field warning
 * wrappers, fills the texts and attaches text watchers whose results come back through
 * onFieldError, onFieldValid and onFormValidityChanged. saveProfile sends only the changed values,
 * then pops the back stack and opens a thank-you screen.
 */
package com.bratanor.citycon.community.fragment

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.CityconMyProfile
import com.bratanor.citycon.community.models.CommunityFieldErrorWrapper
import com.bratanor.commonCommunity.helper.CommonCommunityHelper
import com.bratanor.commonCommunity.models.UIErrorEntity
import com.bratanor.commonCommunity.repositories.CommonCommunityUserRepository
import com.bratanor.hyperinutils.activity.ThankYouView
import com.bratanor.hyperinutils.data.Fonts
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.BirthDateDialogData
import com.bratanor.hyperinutils.helpers.BirthDateValidator
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.FocusOnLabelClickListener
import com.bratanor.hyperinutils.helpers.BratanorFieldHelper
import com.bratanor.hyperinutils.helpers.BratanorFieldType
import com.bratanor.hyperinutils.helpers.BratanorFieldType.BIRTH_DATE
import com.bratanor.hyperinutils.helpers.BratanorFieldType.EMAIL
import com.bratanor.hyperinutils.helpers.BratanorFieldType.FIRST_NAME
import com.bratanor.hyperinutils.helpers.BratanorFieldType.GENDER
import com.bratanor.hyperinutils.helpers.BratanorFieldType.LAST_NAME
import com.bratanor.hyperinutils.helpers.BratanorFieldType.PHONE_NUMBER
import com.bratanor.hyperinutils.helpers.BratanorFieldType.POSTAL_CODE
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.hyperinutils.helpers.PickerData
import com.bratanor.hyperinutils.helpers.PickerDialogBuilder
import com.bratanor.hyperinutils.utils.BratanorNumberPickerResult
import com.bratanor.hyperinutils.utils.hasValueChangedIgnoreBlanks
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.Gender
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import com.percolate.caffeine.ViewUtils
import app.callbacks2.CommunityClickDispatcher

/**
 * The field helper reports validation results through TextChangeHelper, and the profile activity
 * asks this screen to save through ProfileSaveListener.
 */
class CommunityEditFragment : DefaultBratanorFragment(), BratanorFieldHelper.TextChangeHelper, CityconMyProfile.ProfileSaveListener {
    private lateinit var bratanorFieldHelper: BratanorFieldHelper
    private lateinit var userRepository: UserRepository
    /**
     * Left public and lateinit like the other repository; it is assigned in initialize, and
     * reading it earlier throws.
     */
    lateinit var commonCommunityUserRepository: CommonCommunityUserRepository
    private lateinit var communityUser: CommunityUserI
    /**
     * Copied from the shopping center options in initialize; when true, the postal code field gets
     * the optional hint and its validator is built with this flag.
     */
    private var optionalPostalCodeEnabled = false
    private lateinit var hint: String
    /**
     * Written into an empty phone field by setupTexts and removed again by enteredPhoneNumber, so
     * an untouched prefix is not saved as a number.
     */
    private lateinit var countryCode: String
    /**
     * Keyed by field type and filled only when the user arrives in init; until then a lookup
     * returns null and the error and valid callbacks leave the warnings alone.
     */
    private var fieldErrorWrappers: MutableMap<BratanorFieldType, CommunityFieldErrorWrapper> = LinkedHashMap()

    private lateinit var progressView: View
    private lateinit var birthDateValidator: BirthDateValidator
    private lateinit var firstNameField: EditText
    private lateinit var lastNameField: EditText
    private lateinit var dateOfBirthField: EditText
    private lateinit var genderField: EditText
    private lateinit var phoneNumberField: EditText
    private lateinit var postalCodeField: EditText
    private lateinit var emailField: EditText
    /**
     * The tag string that findViewsByTag matches to find the divider views that get dividerColor.
     */
    private lateinit var separatorTag: String
    private lateinit var thankYouTitle: String
    private var dividerColor: Int = 0

    // The names the shared click, focus and error listeners use for this screen's parts.
    val mUser: CommunityUserI
        get() = communityUser
    val mPhoneNumberEdit: EditText
        get() = phoneNumberField
    val mProgress: View
        get() = progressView
    val mDateOfBirthField: EditText
        get() = dateOfBirthField

    fun showDatePicker() = showBirthDatePicker()

    fun openSelectionDialog() = showGenderPicker()

    /** The done button: a changed phone number is verified by SMS before the profile is saved. */
    fun handleClick() = CommunityClickDispatcher(this).onClick(requireView())

    /**
     * Both aliases go through handleClick, which builds a new dispatcher for the root view on each
     * call.
     */
    fun handleButtonClick() = handleClick()

    fun onEditClick() = handleClick()

    /**
     * Starts the form as all valid, so values loaded from the stored user count as valid until a
     * watcher reports otherwise, and registers this fragment to receive the helper's field
     * callbacks.
     */
    override fun initialize() {
        super.initialize()
        userRepository = UserRepository.getInstance(requireActivity().applicationContext)
        commonCommunityUserRepository = CommonCommunityUserRepository.getInstance(requireActivity().applicationContext)
        bratanorFieldHelper = BratanorFieldHelper(shoppingCenter.options.dateOfBirthFormatter,
                shoppingCenter.options.ageLimit, context)
        birthDateValidator = bratanorFieldHelper.getBirthDateValidator()
        bratanorFieldHelper.setAllFieldsValid(true)
        bratanorFieldHelper.setTextChangeHelper(this)
        countryCode = shoppingCenter.countryCode
        optionalPostalCodeEnabled = shoppingCenter.options.isOptionalPostalCodeEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true) //To cause the overridden menu methods to be invoked.
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.community_edit_fragment, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing removes every item already in the menu, including items other code added, so
        // this screen shows no options menu items.
        menu.clear()
    }

    /**
     * Must run before init, because init and setupTexts use the fields found here.
     */
    override fun initResources(view: View) {
        hint = resources.getString(R.string.optional_placeholder)
        progressView = ViewUtils.findViewById(view, R.id.progressBar)
        separatorTag = resources.getString(R.string.separator)
        dividerColor = resources.getColor(R.color.divider_color, null)
        // Hides the referral code row, which this screen does not use.
        requireView().findViewById<RelativeLayout>(R.id.referral_code_layout).visibility = View.GONE//gone
        thankYouTitle = resources.getString(R.string.community_profile_save_thankyou_text)
        firstNameField = ViewUtils.findViewById(view, R.id.firstname_edit)
        lastNameField = ViewUtils.findViewById(view, R.id.lastname_edit)
        dateOfBirthField = ViewUtils.findViewById(view, R.id.date_of_birth_edit)
        genderField = ViewUtils.findViewById(view, R.id.gender_edit)
        phoneNumberField = ViewUtils.findViewById(view, R.id.phone_number_edit)
        postalCodeField = ViewUtils.findViewById(view, R.id.postal_code_edit)
        emailField = ViewUtils.findViewById(view, R.id.email_edit)
        // When the postal code is optional, the placeholder hint marks the field as optional.
        if (optionalPostalCodeEnabled) {
            postalCodeField.setHint(hint)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener is attached before the user has loaded, while the button's enabled
        // state is set later by enableNext.
        requireView().findViewById<TextView>(R.id.done_btn)!!.setOnClickListener(CommunityClickDispatcher(this))
        init()
    }

    /**
     * Two parts run at different times: the user callback fills the wrappers, texts and watchers
     * when the user arrives, while the styling and picker wiring after the callback run at once,
     * before the user is known.
     */
    fun init() {
        userRepository.getUser { user ->
            if (view == null) return@getUser
            // This snapshot is the baseline that enableNext and saveProfile compare the fields
            // against.
            communityUser = user.userCopy()
            fieldErrorWrappers[FIRST_NAME] = CommunityFieldErrorWrapper(firstNameField,
                    requireView().findViewById<ImageView>(R.id.exclamation_firstname_edit)!!,
                    requireView().findViewById<TextView>(R.id.firstname_warning)!!,
                    communityUser.firstName)
            fieldErrorWrappers[LAST_NAME] = CommunityFieldErrorWrapper(lastNameField,
                    requireView().findViewById<ImageView>(R.id.exclamation_lastname_edit)!!,
                    requireView().findViewById<TextView>(R.id.lastname_warning)!!,
                    communityUser.lastName)
            fieldErrorWrappers[BIRTH_DATE] = CommunityFieldErrorWrapper(dateOfBirthField,
                    requireView().findViewById<ImageView>(R.id.exclamation_date_of_birth)!!,
                    requireView().findViewById<TextView>(R.id.date_of_birth_warning)!!,
                    communityUser.dateOfBirth)
            fieldErrorWrappers[GENDER] = CommunityFieldErrorWrapper(genderField,
                    requireView().findViewById<ImageView>(R.id.exclamation_gender)!!,
                    requireView().findViewById<TextView>(R.id.gender_warning)!!,
                    communityUser.gender)
            fieldErrorWrappers[PHONE_NUMBER] = CommunityFieldErrorWrapper(phoneNumberField,
                    requireView().findViewById<ImageView>(R.id.exclamation_phone_number_edit)!!,
                    requireView().findViewById<TextView>(R.id.phone_number_warning)!!,
                    communityUser.phoneNumber)
            fieldErrorWrappers[POSTAL_CODE] = CommunityFieldErrorWrapper(postalCodeField,
                    requireView().findViewById<ImageView>(R.id.exclamation_postal_code_edit)!!,
                    requireView().findViewById<TextView>(R.id.postal_code_warning)!!,
                    communityUser.postalCode)
            fieldErrorWrappers[EMAIL] = CommunityFieldErrorWrapper(emailField,
                    requireView().findViewById<ImageView>(R.id.exclamation_email_edit)!!,
                    requireView().findViewById<TextView>(R.id.email_warning)!!,
                    communityUser.emailAddress)

            // If the callback already runs on the UI thread, runOnUiThread calls setupTexts at
            // once, so the initial fill happens before the watchers below exist and triggers no
            // validation callbacks.
            requireActivity().runOnUiThread { setupTexts() }

            // Each watcher reports results under its field type, which onFieldError and
            // onFieldValid use to find the matching wrapper.
            firstNameField.addTextChangedListener(bratanorFieldHelper.getFieldTextWatcher(
                    FIRST_NAME, bratanorFieldHelper.firstNameValidator, true))
            lastNameField.addTextChangedListener(bratanorFieldHelper.getFieldTextWatcher(
                    LAST_NAME, bratanorFieldHelper.lastNameValidator, true))
            dateOfBirthField.addTextChangedListener(bratanorFieldHelper.getFieldTextWatcher(
                    BIRTH_DATE, birthDateValidator, true))
            genderField.addTextChangedListener(bratanorFieldHelper.getFieldTextWatcher(
                    GENDER, bratanorFieldHelper.mandatoryFieldValidator, true))
            phoneNumberField.addTextChangedListener(bratanorFieldHelper.getFieldTextWatcher(
                    PHONE_NUMBER, bratanorFieldHelper.phoneNumberValidator, true))
            postalCodeField.addTextChangedListener(bratanorFieldHelper.getFieldTextWatcher(
                    POSTAL_CODE, bratanorFieldHelper.getPostalCodeValidator(optionalPostalCodeEnabled), true))
            emailField.addTextChangedListener(bratanorFieldHelper.getFieldTextWatcher(
                    EMAIL, bratanorFieldHelper.emailValidator, true))
        }

        // The root view is cast to a ViewGroup so that findViewsByTag can walk its children to
        // find the separators.
        val linearLayout = view as ViewGroup
        val separatorViews: List<View> = findViewsByTag(linearLayout, separatorTag)
        for (v in separatorViews) {
            v.setBackgroundColor(dividerColor)
        }
        val constants = Fonts.fonts(activity)
        val lightFont = constants.light
        val thinFont = constants.thin
        firstNameField.setTypeface(lightFont)
        lastNameField.setTypeface(lightFont)
        dateOfBirthField.setTypeface(lightFont)
        genderField.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.firstname)!!.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.lastname)!!.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.date_of_birth)!!.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.gender)!!.setTypeface(lightFont)
        phoneNumberField.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.phone_number)!!.setTypeface(lightFont)
        postalCodeField.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.postal_code)!!.setTypeface(lightFont)
        emailField.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.email)!!.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.email_description)!!.setTypeface(thinFont)
        requireView().findViewById<TextView>(R.id.date_of_birth_warning)!!.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.gender_warning)!!.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.email_warning)!!.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.firstname_warning)!!.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.lastname_warning)!!.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.postal_code_warning)!!.setTypeface(lightFont)
        requireView().findViewById<TextView>(R.id.phone_number_warning)!!.setTypeface(lightFont)

        // One shared listener goes on every label, but the date and gender labels get their own
        // listeners later in this method.
        val focusOnLabelClickListener = FocusOnLabelClickListener(activity)
        requireView().findViewById<TextView>(R.id.firstname).setOnClickListener(focusOnLabelClickListener)
        requireView().findViewById<TextView>(R.id.lastname).setOnClickListener(focusOnLabelClickListener)
        requireView().findViewById<TextView>(R.id.date_of_birth).setOnClickListener(focusOnLabelClickListener)
        requireView().findViewById<TextView>(R.id.gender).setOnClickListener(focusOnLabelClickListener)
        requireView().findViewById<TextView>(R.id.postal_code).setOnClickListener(focusOnLabelClickListener)
        requireView().findViewById<TextView>(R.id.phone_number).setOnClickListener(focusOnLabelClickListener)
        requireView().findViewById<TextView>(R.id.email).setOnClickListener(focusOnLabelClickListener)

        requireView().findViewById<TextView>(R.id.date_of_birth)!!.text = CommonCommunityHelper.getBirthFieldName(requireContext(), shoppingCenter)
        // This listener replaces the focus listener set on the same label above, so a tap on this
        // label opens the date picker.
        requireView().findViewById<TextView>(R.id.date_of_birth)!!.setOnClickListener { showBirthDatePicker() }
        dateOfBirthField.hint = birthDateValidator.dateHint
        // Date and gender are chosen from pickers, not typed
        dateOfBirthField.inputType = InputType.TYPE_NULL
        dateOfBirthField.setOnClickListener { showBirthDatePicker() }
        // Focus also opens the picker, so reaching the field with the keyboard or by moving focus
        // shows the dialog as well.
        dateOfBirthField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showBirthDatePicker()
            }
        }
        // Like the date label, this replaces the shared focus listener with one that opens the
        // gender picker.
        requireView().findViewById<TextView>(R.id.gender).setOnClickListener { showGenderPicker() }
        genderField.inputType = InputType.TYPE_NULL
        genderField.setOnClickListener { showGenderPicker() }
        genderField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showGenderPicker()
            }
        }
    }

    private fun setupTexts() {
        firstNameField.setText(communityUser.firstName)
        lastNameField.setText(communityUser.lastName)
        // The stored date is turned into its display form; saveProfile turns it back with
        // getFormattedBirthDate before comparing.
        dateOfBirthField.setText(birthDateValidator.getDisplayFormattedBirthDate(communityUser.dateOfBirth).toString())
        // The field shows the localized gender label, which saveProfile maps back with
        // getGenderBack.
        genderField.setText(Gender.getGenderDisplay(communityUser.gender, requireContext()))
        postalCodeField.setText(communityUser.postalCode)
        emailField.setText(communityUser.emailAddress)
        phoneNumberField.setText(communityUser.phoneNumber)
        // Pre-fill the country code when no phone number is stored
        if (phoneNumberField.text.isEmpty()) {
            phoneNumberField.setText(countryCode)
        }
    }

    /**
     * The number typed in, empty when it is only the country code pre-filled for a user without one.
     */
    fun enteredPhoneNumber(): String {
        val text = ViewUtils.getText(phoneNumberField).trim { it <= ' ' }.toString()
        return if (communityUser.phoneNumber.isNullOrBlank() && text == countryCode.trim()) "" else text
    }

    /**
     * Replaces the screen in the full container with the verification screen, seeded with the
     * field text as typed. The back stack entry is named after that class so that pressing back
     * returns here.
     */
    fun sendToVerificationView() {
        parentFragmentManager.beginTransaction()
                .replace(R.id.full, PhoneNumberVerificationFragment.create(ViewUtils.getText(phoneNumberField)))
                .addToBackStack(PhoneNumberVerificationFragment::class.java.name)
                .commit()
    }

    /**
     * The dialog starts from the field's current text. The chosen date is written into the field,
     * which fires its watcher and validates the date again.
     */
    fun showBirthDatePicker() {
        KeyboardHelper.hideKeyboard(activity)
        val birthDateDialogData = BirthDateDialogData(requireContext(), dateOfBirthField.text.toString())
        birthDateValidator.showDatePickerDialog(birthDateDialogData) { date ->
            dateOfBirthField.setText(date)
        }
    }

    /**
     * The options are female, then male. The picked display label is written into the field, and
     * its watcher checks it with the mandatory field validator.
     */
    fun showGenderPicker() {
        KeyboardHelper.hideKeyboard(activity)
        val values = ArrayList<String>()
        values.add(getString(Gender.FEMALE.genderFront))
        values.add(getString(Gender.MALE.genderFront))
        val pickerData = PickerData(0, 2, false, 0, false, 1f, values)
        PickerDialogBuilder.with(requireContext())
                .addPicker(pickerData)
                .positiveActionWithValueSelected { numberPickerResults ->
                    val selectedValue = (numberPickerResults[0] as BratanorNumberPickerResult).displayValue
                    genderField.setText(selectedValue, TextView.BufferType.EDITABLE)
                }
                .positiveButton(getString(R.string.common_ok))
                .negativeText(getString(R.string.common_cancel))
                .animate(true)
                .build()
    }

    /**
     * Closes the keyboard for the first focusable view that has focus, then stops, so at most one
     * view is closed.
     */
    override fun onPause() {
        super.onPause()
        val views = requireView().getFocusables(View.FOCUS_DOWN)
        for (v in views) {
            if (v.hasFocus()) {
                ViewUtils.closeKeyboard(activity, v)
                return
            }
        }
    }

    /**
     * A field whose text still matches the stored value is marked valid instead of showing a
     * warning, so a stored value that fails a rule shows no warning until the user edits it.
     */
    override fun onFieldError(type: BratanorFieldType, message: String) {
        val fieldErrorWrapper = fieldErrorWrappers[type]
        fieldErrorWrapper?.let {
            if (it.hasChanged()) {
                it.warning.text = message
                setVisibility(it, false)
            } else {
                bratanorFieldHelper.markFieldValid(type)
            }
        }

    }

    /**
     * Hides the field's warning and then checks the done button again, even when the field type
     * has no wrapper.
     */
    override fun onFieldValid(type: BratanorFieldType) {
        val fieldErrorWrapper = fieldErrorWrappers[type]
        fieldErrorWrapper?.let {
            setVisibility(fieldErrorWrapper, true)
        }
        enableNext()
    }

    /**
     * The button is enabled only when the helper says all fields are valid and at least one field
     * differs from the snapshot. Once one field is found changed, the || operator skips the later
     * comparisons. Date and gender are compared in their display form because the fields hold
     * display text.
     */
    fun enableNext() {
        var changed: Boolean = false
        changed = changed || communityUser.firstName.hasValueChangedIgnoreBlanks(ViewUtils.getText(firstNameField))
        changed = changed || communityUser.lastName.hasValueChangedIgnoreBlanks(ViewUtils.getText(lastNameField))
        changed = changed || birthDateValidator.getDisplayFormattedBirthDate(communityUser.dateOfBirth).toString()
                .hasValueChangedIgnoreBlanks(ViewUtils.getText(dateOfBirthField))
        changed = changed || Gender.getGenderDisplay(communityUser.gender, requireContext()).hasValueChangedIgnoreBlanks(ViewUtils.getText(genderField))
        changed = changed || communityUser.postalCode.hasValueChangedIgnoreBlanks(ViewUtils.getText(postalCodeField))
        changed = changed || communityUser.emailAddress.hasValueChangedIgnoreBlanks(ViewUtils.getText(emailField))
        // Unlike saveProfile, this compares the raw field text, not enteredPhoneNumber.
        changed = changed || communityUser.phoneNumber.hasValueChangedIgnoreBlanks(ViewUtils.getText(phoneNumberField))
        // Reads the done button through requireView, so this must only run while the view exists.
        val nextButton = requireView().findViewById<TextView>(R.id.done_btn)
        nextButton.isEnabled = (bratanorFieldHelper.allFieldsValid && changed)
    }

    /**
     * A valid field hides both its exclamation icon and its warning text; an invalid one shows
     * both.
     */
    fun setVisibility(fieldErrorWrapper: CommunityFieldErrorWrapper, valid: Boolean) {
        val visibility: Int = if (valid) View.GONE else View.VISIBLE
        fieldErrorWrapper.exclamation.visibility = visibility
        fieldErrorWrapper.warning.visibility = visibility
    }

    override fun onFormValidityChanged(valid: Boolean) {
        enableNext()
    }

    /**
     * Runs when the profile activity asks for a save; the closure is handed on to saveProfile.
     */
    override fun onProfileSave(onPhoneVerificationCompletion: Closure<Void>) {
        saveProfile(onPhoneVerificationCompletion)
    }

    /**
     * Builds a fresh User that carries the community id and the user token and sets only the
     * fields whose new value differs from the snapshot. Fields that did not change are not set
     * here.
     */
    fun saveProfile(onPhoneVerificationCompletion: Closure<Void>?) {
        Log.d("App", "Save profile changes")
        val userEdit = User()
        userEdit.communityId = communityUser.communityId
        userEdit.userToken = communityUser.userToken
        var stringValue = ViewUtils.getText(firstNameField).trim { it <= ' ' }.toString()
        if (communityUser.firstName.hasValueChangedIgnoreBlanks(stringValue)) {
            userEdit.firstName = stringValue
        }

        stringValue = ViewUtils.getText(lastNameField).trim { it <= ' ' }.toString()
        if (communityUser.lastName.hasValueChangedIgnoreBlanks(stringValue)) {
            userEdit.lastName = stringValue
        }

        // The displayed date is converted to the stored format first, so the comparison uses the
        // same format as communityUser.dateOfBirth.
        stringValue = birthDateValidator.getFormattedBirthDate(dateOfBirthField.text.toString())
        if (communityUser.dateOfBirth.hasValueChangedIgnoreBlanks(stringValue)) {
            userEdit.dateOfBirth = stringValue
        }

        // Turns the shown label back into the stored gender value; a label that does not map
        // becomes an empty string.
        stringValue = Gender.getGenderBack(genderField.text.toString(), requireContext()).orEmpty()
        if (communityUser.gender.hasValueChangedIgnoreBlanks(stringValue)) {
            userEdit.gender = stringValue
        }

        stringValue = ViewUtils.getText(postalCodeField).trim { it <= ' ' }.toString()
        if (communityUser.postalCode.hasValueChangedIgnoreBlanks(stringValue)) {
            userEdit.postalCode = stringValue
        }

        // Using enteredPhoneNumber means an untouched, pre-filled country code for a user with no
        // number counts as no change.
        stringValue = enteredPhoneNumber()
        val hasPhoneNumberChanged = communityUser.phoneNumber.hasValueChangedIgnoreBlanks(stringValue)
        if (hasPhoneNumberChanged) {
            userEdit.phoneNumber = stringValue
        }

        stringValue = ViewUtils.getText(emailField).trim { it <= ' ' }.toString()
        if (communityUser.emailAddress.hasValueChangedIgnoreBlanks(stringValue)) {
            // A changed email is sent as newEmailAddress, not as the user's current email address.
            userEdit.newEmailAddress = stringValue
        }
        // The progress view stays visible until either callback hides it.
        progressView.visibility = View.VISIBLE
        userRepository.editUser(userEdit, success@ { user ->
            //update local user with success user
            userRepository.updateUser(user)
            progressView.visibility = View.GONE
            val fragmentManager = requireActivity().supportFragmentManager
            val backStackCount = fragmentManager.backStackEntryCount
            // Opened from profile verification: return past that screen
            if ((backStackCount >= 2) && (fragmentManager.getBackStackEntryAt(backStackCount - 2).name
                            == ProfileVerificationFragment::class.java.name)) {
                fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(backStackCount - 2).id,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE)
                return@success
            }
            // When the phone number changed and a closure was given, one pop runs before the
            // closure; execution then continues to the pop and the thank-you screen below, so the
            // stack is popped twice.
            if (hasPhoneNumberChanged) {
                if (onPhoneVerificationCompletion != null) {
                    fragmentManager.popBackStack()
                    onPhoneVerificationCompletion.execute(null)
                }
            }
            fragmentManager.popBackStack()
            startActivity(Intent(activity, ThankYouView::class.java)
                    .putExtra("title", thankYouTitle))
        }, failure@ { apiError ->
            progressView.visibility = View.GONE
            (requireView().findViewById<TextView>(R.id.done_btn)).isEnabled = true
            // Turns the API error into an edit-user UI error and shows it as a generic error. The
            // done button was re-enabled just before, so the user can retry.
            with(UIErrorEntity) { apiError.toEditUserUIErrorEntity(requireActivity()).showGenericError(requireActivity()) }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Searches depth first and recursively: a group's matching descendants are added before
         * the group itself, and root itself is never checked. Example: if root holds group G
         * tagged with the name and G holds view T with the same tag, the result is [T, G].
         */
        fun findViewsByTag(root: ViewGroup, className: String): List<View> {
            val views = mutableListOf<View>()
            val childCount = root.childCount
            for (i in 0 until childCount) {
                val child = root.getChildAt(i)
                if (child is ViewGroup) views.addAll(findViewsByTag(child, className))

                if (child.tag != null && child.tag == className) {
                    views.add(child)
                }
            }
            return views
        }
    }
}
