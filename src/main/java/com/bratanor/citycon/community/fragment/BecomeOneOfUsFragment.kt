/*
 * Drives the sign-up form: it binds the layout to a BecomeOneOfUsViewModel, hands the phone and
 * email fields to the inherited form logic, and on submit asks the view model to check both
 * values. The view model answers through LiveData that is observed in onActivityCreated. A taken
 * email or phone sets a field error and shows a dialog, and an invalid value sets only a field
 * error. A passed check opens MyMembership with the user. The view model is created lazily and
 * scoped to this fragment, so the binding, the observers and the field accessors all reach the
 * same instance.
 */
package com.bratanor.citycon.community.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.callbacks2.DispatchObserver
import app.callbacks2.LauncherClosure
import app.callbacks2.LiveDataObserver
import app.callbacks2.MultiTargetEditorActionListener
import app.callbacks2.NavigationClosure
import app.callbacks2.ValidateOnEnterListener
import app.observers.SwitchingObserver
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.MyMembership
import com.bratanor.citycon.community.activity.UpdateProfileDialogActivity
import com.bratanor.citycon.community.databinding.BecomeOneOfUsFragmentLayoutBinding
import com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel
import com.bratanor.citycon.community.viewmodels.CommunityFormViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.user.interfaces.CommunityUserI

class BecomeOneOfUsFragment : CityconCommunityFormFragment() {

    /**
     * Scoped to this fragment, so the instance survives configuration changes and is shared by the
     * binding and by every observer below.
     */
    private val becomeOneOfUsViewModel by lazy {
        ViewModelProviders.of(this@BecomeOneOfUsFragment)[BecomeOneOfUsViewModel::class.java]
    }

    /**
     * A null user stays null, but a user of any other type throws ClassCastException.
     */
    override val communityUser: CommunityUserI?
        get() = becomeOneOfUsViewModel.user.value as CommunityUserI?

    override val formSubmitView: View
        get() = requireView().findViewById<Button>(R.id.submitButtom)

    override val formViewModel: CommunityFormViewModel
        get() = becomeOneOfUsViewModel

    /**
     * Used in setupValidators as the starting validity of fields whose user value is empty, so
     * such fields begin invalid here.
     */
    override val initialValid: Boolean
        get() = false

    override val isNextPressNeeded: Boolean
        get() = true

    override fun initialize() {
        // The parent's setup runs first, and then the user's phone number is prefilled with the
        // shopping center's country code; user.value must be non-null or the !! throws.
        super.initialize()
        (becomeOneOfUsViewModel.user.value!! as CommunityUserI).phoneNumber = shoppingCenter.countryCode
    }

    /**
     * Birthdate, gender and postal code are not assigned here, and setupValidators skips each of
     * these fields that is still null.
     */
    override fun initializeFieldResources() {
        phoneNumberEdit = requireView().findViewById(R.id.phone)
        emailEdit = requireView().findViewById(R.id.email)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(becomeOneOfUsViewModel) {
            // When the check reports the email as taken, the field gets the error text and a
            // dialog repeats it with a single OK button.
            emailExists.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    emailError.value = getString(R.string.common_community_email_used_error)
                    DialogBuilder.with(context)
                        .title(getString(R.string.common_community_email_used))
                        .text(getString(R.string.common_community_email_used_error))
                        .positiveButton(getString(R.string.error_OK))
                        .build()
                }
            })

            // A taken phone number gets a field error and a dialog with a login button handled by
            // NavigationClosure, a cancel button, and a read-more link handled by LauncherClosure.
            phoneNumberExists.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    phoneError.value =
                        getString(R.string.common_community_phone_number_used_error)
                    DialogBuilder.with(context)
                        .title(getString(R.string.common_community_phone_number_used))
                        .text(getString(R.string.common_community_phone_number_used_error))
                        .positiveButton(getString(R.string.common_user_login))
                        .negativeText(getString(R.string.common_cancel))
                        .link(getString(R.string.community_read_more))
                        .positiveAction(NavigationClosure(this@BecomeOneOfUsFragment))
                        .linkAction(LauncherClosure(this@BecomeOneOfUsFragment))
                        .build()
                }
            })

            genericError.observe(viewLifecycleOwner, EventObserver {
                // The fragment must be attached when this event arrives, or activity!! throws.
                ErrorHelper.showGenericError(activity!!, it)
            })

            // An invalid email or a short phone number only sets the field error text; no dialog
            // follows.
            emailInvalid.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    emailError.value = getString(R.string.invalid_email)
                }
            })

            phoneNumberInvalid.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    phoneError.value = getString(R.string.phone_number_short)
                }
            })

            showProgressBar.observe(viewLifecycleOwner, DispatchObserver(this@BecomeOneOfUsFragment))

            emailError.observe(viewLifecycleOwner, SwitchingObserver(this@BecomeOneOfUsFragment))

            phoneError.observe(viewLifecycleOwner, LiveDataObserver(this@BecomeOneOfUsFragment))

            // On a passed check, MyMembership opens with the user in the "user" extra and slides
            // in from the right.
            phoneEmailCheckPassed.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    val myMembershipIntent =
                        Intent(activity, MyMembership::class.java).apply {
                            // The user must implement Parcelable for this cast, and a null user is
                            // passed as a null extra.
                            putExtra("user", user.value as Parcelable?)
                        }
                    startActivity(myMembershipIntent)
                    activity?.overridePendingTransition(
                        R.anim.activity_slide_in_right,
                        R.anim.activity_slide_out_left
                    )
                }
            })

            // When the view model requires a profile update, UpdateProfileDialogActivity slides in
            // from the bottom while this screen stays still.
            profileUpdateRequired.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    val updateProfileIntent = Intent(activity, UpdateProfileDialogActivity::class.java)
                    startActivity(updateProfileIntent)
                    activity?.overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.activity_no_anim)
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The parent's returned view is discarded, and this fragment returns its own data-bound
        // layout instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val dataBinding = DataBindingUtil.inflate<BecomeOneOfUsFragmentLayoutBinding>(
            inflater,
            R.layout.become_one_of_us_fragment_layout,
            container,
            false
        )
        val root = dataBinding.root
        // The lifecycle owner lets LiveData used in the layout's expressions refresh the views;
        // without it, those bound values would not update.
        dataBinding.apply {
            lifecycleOwner = this@BecomeOneOfUsFragment
            viewModel = becomeOneOfUsViewModel
        }

        return root
    }

    /**
     * The check returns nothing directly; its outcome arrives later through the events observed in
     * onActivityCreated.
     */
    override fun onValidClick() {
        becomeOneOfUsViewModel.checkEmailAndPhoneNumber()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Editor actions on the phone field go to ValidateOnEnterListener, and those on the email
        // field go to MultiTargetEditorActionListener; both listeners are given this fragment.
        requireView().findViewById<EditText>(R.id.phone).apply {
            setOnEditorActionListener(ValidateOnEnterListener(this@BecomeOneOfUsFragment))
        }

        requireView().findViewById<EditText>(R.id.email).apply {
            setOnEditorActionListener(MultiTargetEditorActionListener(this@BecomeOneOfUsFragment))
        }
    }
}
