/*
 * Shows a phone-number confirmation step of a membership sign-up form, bound through data binding
 * to a fragment-scoped ConfirmNumberViewModel that starts from the user passed in the arguments.
 * Pressing continue either asks the view model to check the number, when the number is editable,
 * or hands control straight to the hosting MyMembership activity. The view model's events then
 * drive the flow. A number already in use shows a dialog that offers login, and an invalid number
 * sets a field error. A passed check starts signUp, and a finished registration advances the
 * activity.
 */
package com.bratanor.citycon.community.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import app.callbacks2.LoginNavigationClosure
import app.callbacks2.NavigationClosure2
import app.observers.SwitchingObserver

import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.MyMembership
import com.bratanor.citycon.community.databinding.ConfirmNumberLayoutBinding
import com.bratanor.citycon.community.viewmodels.CommunityFormViewModel
import com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView
import com.bratanor.user.interfaces.CommunityUserI

class PhoneConfirmFragment : CityconCommunityFormFragment() {
    /**
     * Scoped to this fragment rather than the activity, so each instance has its own view model;
     * lazy, so it is first built on access after the fragment is attached.
     */
    val viewModel by lazy { ViewModelProviders.of(this).get(ConfirmNumberViewModel::class.java) }
    /**
     * Set only through newInstance, in the arguments, so a fragment the system recreates reads them
     * again; initialize reads the user, so a fragment built any other way throws on first use.
     */
    val initialCommunityUser: CommunityUserI
        get() = requireArguments().getParcelable<Parcelable>("user") as CommunityUserI
    val phoneIsEditable: Boolean
        get() = requireArguments().getBoolean("phoneIsEditable")

    /**
     * Reads the view model's current user, not the argument, so it reflects whatever the view
     * model holds after initialize.
     */
    override val communityUser: CommunityUserI?
        get() = viewModel.user.value

    override val isNextPressNeeded: Boolean
        get() = true

    /**
     * The form counts as valid before any edit.
     */
    override val initialValid: Boolean
        get() = true

    override val formViewModel: CommunityFormViewModel
        get() = viewModel

    override val formSubmitView: View
        get() = requireView().findViewById<ButtonWithProgressbarView>(R.id.continue_btn)

    override fun initialize() {
        super.initialize()
        // Each call overwrites whatever user the view model already held with the one from the
        // arguments.
        viewModel.user.value = initialCommunityUser
    }

    override fun initializeFieldResources() {
        phoneNumberEdit = this.requireView().findViewById(R.id.phone)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // All observers are tied to viewLifecycleOwner, so they stop receiving when the view is
        // destroyed and are registered again for a new view.
        viewModel.phoneNumberExists.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                // The field error is set before the dialog is built, so the field keeps the
                // message even if the dialog is cancelled.
                viewModel.phoneError.value = getString(R.string.common_community_phone_number_used_error)
                DialogBuilder.with(context)
                    .title(getString(R.string.common_community_phone_number_used))
                    .text(getString(R.string.common_community_phone_number_used_error))
                    .positiveButton(getString(R.string.common_user_login))
                    .negativeText(getString(R.string.common_cancel))
                    .link(getString(R.string.community_read_more))
                    .positiveAction(LoginNavigationClosure(this))
                    .linkAction(NavigationClosure2(this))
                    .build()
            }
        })

        // activity!! throws if the fragment is detached when the error arrives.
        viewModel.genericError.observe(viewLifecycleOwner, EventObserver { ErrorHelper.showGenericError(activity!!, it) })

        viewModel.phoneNumberInvalid.observe(viewLifecycleOwner, EventObserver { if (it) viewModel.phoneError.value = getString(R.string.phone_number_short) })

        viewModel.phoneError.observe(viewLifecycleOwner, SwitchingObserver(this))

        // Sign-up runs only after checkPhoneNumber reports a pass, using the birth date validator
        // from the shared field helper.
        viewModel.phoneCheckPassed.observe(viewLifecycleOwner, EventObserver { if (it) viewModel.signUp(bratanorFieldHelper.birthDateValidator) })

        // The cast requires MyMembership as the host; any other activity throws here.
        viewModel.registrationFinished.observe(viewLifecycleOwner, EventObserver { if (it) (activity as MyMembership).nextFromPhoneConfirm() })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view returned is the binding's root, not the result of super.onCreateView.
        val binding = DataBindingUtil.inflate<ConfirmNumberLayoutBinding>(
            inflater,
            R.layout.confirm_number_layout, container, false
        )
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onValidClick() {
        // The keyboard is hidden before either branch, so it does not stay over the next screen.
        KeyboardHelper.forceHideKeyboard(activity)
        if (phoneIsEditable) {
            viewModel.checkPhoneNumber()
        } else {
            // Disabling the button before navigating stops a second tap from firing the navigation
            // again.
            viewModel.buttonEnabled.value = false
            (activity as MyMembership).nextFromPhoneConfirmPhoneNotEditable()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the number is editable, the first-request wording is shown and the phone field is
        // enabled; otherwise the not-received wording and an iconless back button are shown, and
        // the field keeps the enabled state from the layout.
        if (phoneIsEditable) {
            view.findViewById<TextView>(R.id.header).text = getString(R.string.request_id)
            view.findViewById<TextView>(R.id.description).text = getString(R.string.is_this_phonenumber)
        } else {
            view.findViewById<TextView>(R.id.header).text = getString(R.string.request_id_did_not_receive)
            view.findViewById<TextView>(R.id.description).text = getString(R.string.request_id_description_did_not_receive)
        }
        if (phoneIsEditable) view.findViewById<EditText>(R.id.phone).isEnabled = true
        else showBackButtonWithoutIcon()
    }

    companion object {
        fun newInstance(communityUser: CommunityUserI, phoneIsEditable: Boolean) =
            PhoneConfirmFragment().apply {
                arguments = Bundle().apply {
                    // The cast throws if the CommunityUserI implementation is not Parcelable.
                    putParcelable("user", communityUser as Parcelable)
                    putBoolean("phoneIsEditable", phoneIsEditable)
                }
            }
    }
}
