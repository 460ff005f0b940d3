/*
 * Collects profile details in a membership sign-up form: first and last name, birthdate, gender
 * and postal code. It is backed by a ProfileFormViewModel scoped to the activity, so the user it
 * holds is shared with that activity's other users of the view model. initialize seeds that user,
 * initializeFieldResources hands the field views to the base form class, and onActivityCreated
 * attaches one observer to each error LiveData. Birthdate and gender take no keyboard input and
 * open picker dialogs through dispatcher objects that hold this fragment. A valid click passes
 * control to the MyMembership activity.
 */
package com.bratanor.citycon.community.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputLayout
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.MyMembership
import com.bratanor.citycon.community.databinding.ProfileFormBinding
import com.bratanor.citycon.community.viewmodels.CommunityFormViewModel
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel
import com.bratanor.commonCommunity.helper.CommonCommunityHelper
import com.bratanor.hyperinutils.helpers.BirthDateDialogData
import com.bratanor.hyperinutils.helpers.PickerData
import com.bratanor.hyperinutils.helpers.PickerDialogBuilder
import com.bratanor.hyperinutils.utils.BratanorNumberPickerResult
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.Gender

import app.callbacks2.ButtonClickDispatcher
import app.callbacks2.ClickDispatcher
import app.callbacks2.DispatchObserver
import app.callbacks2.FocusChangeDispatcher
import app.callbacks2.FragmentDataObserver
import app.callbacks2.LiveDataObserver
import app.callbacks2.MultiTargetEditorActionListener
import app.callbacks2.ProfileFocusListener
import app.callbacks2.ResultCallbackDispatcher
import app.callbacks2.ViewModelObserver
import app.observers.SwitchingObserver

class ProfileFormFragment : CityconCommunityFormFragment() {
    /**
     * Activity scope means every fragment of the same activity asking for ProfileFormViewModel
     * gets this instance; the first access throws if the fragment has no activity.
     */
    val viewModel by lazy { ViewModelProviders.of(activity ?: throw Exception("Invalid Activity")).get(ProfileFormViewModel::class.java) }
    /**
     * Set only as a plain field by newInstance, not through arguments, so a fragment the system
     * recreates starts with it uninitialized, which initialize checks with isInitialized.
     */
    lateinit var initialCommunityUser: CommunityUserI

    override val isNextPressNeeded: Boolean
        get() = true

    /**
     * The form starts as not valid, the inverse of the phone step.
     */
    override val initialValid: Boolean
        get() = false

    override val communityUser: CommunityUserI?
        get() = viewModel.communityUser.value

    override val formViewModel: CommunityFormViewModel
        get() = viewModel

    override val formSubmitView: View?
        get() = requireView().findViewById<Button>(R.id.next_btn)

    override fun initialize() {
        super.initialize()
        // Seeds the shared view model with the user handed in; a fragment the system recreated
        // keeps the view model's user, or after a process restore takes the activity's "user".
        if (this::initialCommunityUser.isInitialized) {
            viewModel.communityUser.value = initialCommunityUser
        } else if (viewModel.communityUser.value == null) {
            // The nullable cast leaves the user null when there is no activity or no "user" extra,
            // but throws if the extra has another type.
            viewModel.communityUser.value = activity?.intent?.extras?.get("user") as CommunityUserI?
        }
    }

    /**
     * Assigns the field views to properties of the base form class, which needs the view to exist,
     * so this only works after onCreateView.
     */
    override fun initializeFieldResources() {
        firstNameField = this.requireView().findViewById(R.id.firstname)
        lastNameField = this.requireView().findViewById(R.id.lastname)

        birthdate = this.requireView().findViewById(R.id.birth_year_et)
        userGender = this.requireView().findViewById(R.id.user_gender_et)
        postalCodeEdit = this.requireView().findViewById(R.id.zipcode)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each error LiveData gets its own observer class built with this fragment, registered
        // against the view lifecycle so it detaches when the view is destroyed.
        viewModel.firstNameError.observe(viewLifecycleOwner, ViewModelObserver(this))
        viewModel.lastNameError.observe(viewLifecycleOwner, FragmentDataObserver(this))
        viewModel.birthdateError.observe(viewLifecycleOwner, DispatchObserver(this))
        viewModel.userGenderError.observe(viewLifecycleOwner, SwitchingObserver(this))
        viewModel.postalCodeError.observe(viewLifecycleOwner, LiveDataObserver(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ProfileFormBinding>(
            inflater,
            R.layout.profile_form, container, false
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Opts this fragment in to options-menu callbacks from the host.
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Only navigates; the user stays in the activity-scoped view model, where later steps of the
     * same activity can read it.
     */
    override fun onValidClick() {
        (activity as MyMembership).nextFromProfileForm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<EditText>(R.id.zipcode).setOnEditorActionListener(MultiTargetEditorActionListener(this))

        // The hint depends on shoppingCenter from the base class; context!! throws if the fragment
        // is detached.
        requireView().findViewById<TextInputLayout>(R.id.birth_year_w).hint = CommonCommunityHelper.getBirthFieldName(context!!, shoppingCenter)
        // we do not allow keyboard entry for birthdate, so override it
        requireView().findViewById<EditText>(R.id.birth_year_et).inputType = InputType.TYPE_NULL
        // get a user click on the field and show a dialog
        requireView().findViewById<EditText>(R.id.birth_year_et).setOnClickListener(ButtonClickDispatcher(this))
        // Focus changes are routed through their own listener as well as clicks, so the field
        // responds when it gains focus without a tap.
        requireView().findViewById<EditText>(R.id.birth_year_et).onFocusChangeListener = ProfileFocusListener(this)
        // we do not allow keyboard entry for gender, so override it
        requireView().findViewById<EditText>(R.id.user_gender_et).inputType = InputType.TYPE_NULL
        // get a user click on the field and show a dialog
        requireView().findViewById<EditText>(R.id.user_gender_et).setOnClickListener(ClickDispatcher(this))
        requireView().findViewById<EditText>(R.id.user_gender_et).onFocusChangeListener = FocusChangeDispatcher(this)
    }

    /**
     * Shows the birthdate picker dialog to pick birthdate
     */
    @SuppressLint("SetTextI18n")
    fun showBirthDatePicker() {
        // The picker starts from the current user's dateOfBirth, or from an empty string when
        // there is no user or no date.
        val birthDateDialogData = BirthDateDialogData(
            context!!,
            viewModel.communityUser.value?.dateOfBirth ?: ""
        )
        // The dispatcher's execute is passed as the callback, so the picked date is handled
        // through an object holding this fragment.
        bratanorFieldHelper.birthDateValidator.showDatePickerDialog(
            birthDateDialogData,
            ResultCallbackDispatcher(
                this
            )::execute
        )
    }

    /**
     * Shows the gender picker dialog to pick gender
     */
    @SuppressLint("SetTextI18n")
    fun showGenderPicker() {
        // The list order fixes the picker indexes: 0 is female and 1 is male.
        val valuesList = ArrayList<String>()
        valuesList.add(getString(Gender.FEMALE.genderFront))
        valuesList.add(getString(Gender.MALE.genderFront))

        // numItems matches the two entries added above, and initialIndex 0 preselects female.
        val pickerData = PickerData(
            numItems = 2,
            initialIndex = 0,
            displayValues = valuesList
        )

        PickerDialogBuilder.with(context!!)
            .addPicker(pickerData)
            .positiveActionWithValueSelected {
                // Only one picker was added, so the first result is the gender; its display
                // string, not a Gender value, is written to the field.
                val selectedGender =
                    (it[0] as BratanorNumberPickerResult).displayValue
                requireView().findViewById<EditText>(R.id.user_gender_et).setText(selectedGender, TextView.BufferType.EDITABLE)
            }
            .title(getString(R.string.community_gender))
            .positiveButton(getString(R.string.common_ok))
            .negativeText(getString(R.string.common_cancel))
            .animate(true)
            .build()
    }

    companion object {
        /**
         * The user is kept in a field rather than in arguments, so it reaches initialize only for
         * an instance built here.
         */
        fun newInstance(communityUser: CommunityUserI) =
            ProfileFormFragment().apply {
                this.initialCommunityUser = communityUser
            }
    }
}
