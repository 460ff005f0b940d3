/*
 * Drives the phone-number step of a login flow. It reads the personnel flag from the fragment
 * arguments, pushes it into an activity-scoped LoginViewModel, and binds that ViewModel to the
 * inflated layout. A valid submit sends the login request. The outcome never returns to the
 * caller: it arrives through the LiveData observers registered in onActivityCreated, which either
 * show a dialog or move the host activity on to the code screen. Observers must be registered with
 * viewLifecycleOwner, so they need the view to exist first.
 */
package com.bratanor.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.callbacks2.LiveDataObserver
import com.bratanor.cityconlogin.R
import com.bratanor.cityconlogin.databinding.CityconLoginRequestLayoutBinding
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.login.viewmodel.FormViewModel
import com.bratanor.login.viewmodel.LoginViewModel
import com.bratanor.user.interfaces.CommonUserI
import login.listeners.PhoneFocusListener

class CityconLoginRequestFragment : CityconFormFragment() {

    /**
     * Backed by the arguments Bundle rather than a field. The getter returns false when there are
     * no arguments or no key. The setter creates and attaches a Bundle on first use, so
     * getInstance can set the flag on a fresh fragment.
     */
    var isPersonnel: Boolean
        get() = arguments?.getBoolean(ARG_IS_PERSONNEL) ?: false
        set(value) { (arguments ?: Bundle().also { arguments = it }).putBoolean(ARG_IS_PERSONNEL, value) }

    /**
     * Resolved lazily on first access, which is the binding setup in onCreateView, so an activity
     * must be attached by then or this throws. The ViewModel is scoped to the activity, so it
     * outlives this fragment. The country code is set only once, when the ViewModel is first
     * fetched through this fragment.
     */
    private val loginViewModel by lazy {
        (activity ?: throw Exception("Invalid Activity"))
            .let { ViewModelProvider(it).get(LoginViewModel::class.java) }
            .apply {
                setCountryCode(shoppingCenter.countryCode)
            }
    }

    companion object {
        private const val ARG_IS_PERSONNEL = "isPersonnel"

        /**
         * The flag is kept in the fragment arguments, so it is restored when the system
         * recreates the fragment.
         */
        fun getInstance(isPersonnel: Boolean): CityconLoginRequestFragment {
            return CityconLoginRequestFragment().apply { this.isPersonnel = isPersonnel }
        }
    }

    override fun initializeFieldResources() {
        phoneNumberEdit = requireView().findViewById(R.id.phone)
    }

    override val initialValid = false

    override val isNextPressNeeded = true

    override val user: CommonUserI? = null

    override val formViewModel: FormViewModel get() = loginViewModel

    override val formSubmitView: View
        get() = requireView().findViewById<ButtonWithProgressbarView>(R.id.continue_btn)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run before the user can submit, so the request is sent for the right user type.
        loginViewModel.setUserType(isPersonnel)

        // A dialog is shown only when the event carries true; a false value is ignored.
        loginViewModel.loginNoAccountError.observe(viewLifecycleOwner, EventObserver {
            error ->
                if (error) {
                    DialogBuilder.with(context)
                        .title(getString(R.string.common_user_login_error_in_phonenumber_title))
                        .text(resources.getString(R.string.common_user_login_error_in_phonenumber))
                        .positiveButton(getString(R.string.common_ok))
                        .build()
                }
        })

        loginViewModel.loginForbiddenError.observe(viewLifecycleOwner, EventObserver {
            error ->
                if (error) {
                    DialogBuilder.with(context)
                        .text(resources.getString(R.string.common_user_login_forbidden_error))
                        .positiveButton(getString(R.string.common_ok))
                        .build()
                }
        })

        loginViewModel.tooManyRequestsError.observe(viewLifecycleOwner, EventObserver {
            error ->
            if (error) {
                DialogBuilder.with(context)
                    .text(resources.getString(R.string.common_user_verification_too_many_requests_error))
                    .positiveButton(getString(R.string.common_ok))
                    .build()

                // Even after the rate-limit dialog the flow advances to code entry, so a user who
                // already has a code can still enter it.
                goToCodeScreen()
            }
        })

        loginViewModel.genericError.observe(viewLifecycleOwner, EventObserver {
            status ->
                ErrorHelper.showGenericError(requireActivity(), status)
        })

        loginViewModel.loginRequestPassed.observe(viewLifecycleOwner, EventObserver {
            result ->
                if(result)
                    goToCodeScreen()
            })


        loginViewModel.phoneError.observe(viewLifecycleOwner, LiveDataObserver(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inside root.apply, lifecycleOwner and viewModel resolve to the binding, not the View.
        // Setting the owner lets LiveData-bound expressions in the layout update.
        val binding = DataBindingUtil.inflate<CityconLoginRequestLayoutBinding>(inflater, R.layout.citycon_login_request_layout, container, false)
        binding.apply {
            root.apply {
                lifecycleOwner = this@CityconLoginRequestFragment
                viewModel = loginViewModel
            }
        }
        return binding.root
    }

    override fun onValidClick() {
        KeyboardHelper.forceHideKeyboard(activity)
        loginViewModel.apply {
            // Passes four localized strings to the ViewModel; the result is handled only by the
            // observers set in onActivityCreated.
            sendLoginRequest(resources.getString(R.string.login_no_account), resources.getString(R.string.login_account_not_verified_cause), resources.getString(R.string.too_many_requests_response), resources.getString(R.string.login_forbidden_response))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Correct requesting information depending on the type of user to be logged in
        val description = if (isPersonnel)
                                 // For example, with isPersonnel true the personnel description is
                                 // shown; without arguments the flag is false and the regular one
                                 // is used.
                                 getString(R.string.citycon_login_personnel_request_id_description)
                             else
                                 getString(R.string.citycon_login_regular_request_id_description)

        view.findViewById<TextView>(R.id.description).text = description

        view.findViewById<EditText>(R.id.phone).onFocusChangeListener =
            PhoneFocusListener(this)
    }

    private fun goToCodeScreen() {
        (activity as CityconLoginView).nextFromLoginRequest()
    }
}
