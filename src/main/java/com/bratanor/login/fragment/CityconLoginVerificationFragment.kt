/*
 * Handles the code-entry step that follows the login request, using the same activity-scoped
 * LoginViewModel. Submitting sends the code. The result comes back through observed events, each
 * of which shows a dialog or, when terms are not approved, starts the proxy's missing-info
 * activity for a result. A RESULT_OK answer for request 3001 is reported back with termsApproved.
 * The dialog callbacks lead to goToMainView, which needs the host to be a CityconLoginView and the
 * proxy to be set in initialize.
 */
package com.bratanor.login.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.callbacks2.NavigationClosure
import app.ui.callbacks.ActionClosure
import com.bratanor.cityconlogin.R
import com.bratanor.cityconlogin.databinding.CityconLoginVerificationRequestBinding
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.login.viewmodel.FormViewModel
import com.bratanor.login.viewmodel.LoginViewModel
import com.bratanor.user.interfaces.CommonUserI
import app.profile.callbacks.DialogClosure
import ui.handlers.ClickHandler
import app.membership.observers.SwitchingObserver

class CityconLoginVerificationFragment : CityconFormFragment() {

    /**
     * These strings stay null until initResources runs; onValidClick dereferences
     * verificationFailedResponse with !!, so that ordering is required.
     */
    private var errorTitle: String? = null
    private var errorText: String? = null
    private var okText: String? = null
    private var verificationFailedResponse: String? = null
    private var notPersonnelErrorText: String? = null
    /**
     * Set in initialize from the application context and read later in goToMainView and when
     * building the missing-info Intent.
     */
    private var shoppingCenterProxy: ShoppingCenterProxyInterface? = null

    /**
     * Scoped to the host activity, so any fragment there that fetches LoginViewModel this way
     * shares its state, such as the phoneNumber shown in the description.
     */
    private val loginViewModel by lazy {
        (activity
            ?.let { ViewModelProvider(it).get(LoginViewModel::class.java) }
            ?: throw Exception("Invalid Activity"))
    }

    private val loginView by lazy {
        // A safe cast that yields null if the host is not a CityconLoginView; goToMainView then
        // fails on its !!.
        activity as? CityconLoginView
    }

    override fun initResources(view: View?) {
        super.initResources(view)
        errorTitle = resources.getString(R.string.common_user_verification_error_title)
        errorText = resources.getString(R.string.common_user_verification_error_text)
        okText = resources.getString(R.string.error_OK)
        verificationFailedResponse = resources.getString(R.string.verification_failed_response)
        notPersonnelErrorText = resources.getString(R.string.common_user_not_personnel_error)
    }

    override fun initialize() {
        super.initialize()
        // Requires the Application object to implement CommunicatorInterface, otherwise the cast
        // throws.
        shoppingCenterProxy = (requireActivity().applicationContext as CommunicatorInterface).shoppingCenterProxy
    }

    override fun initializeFieldResources() {
        pinEdit = requireView().findViewById(R.id.code)
    }

    override val initialValid = true

    override val isNextPressNeeded = true

    override val user: CommonUserI? = null

    override val formViewModel: FormViewModel get() = loginViewModel

    override val formSubmitView: View
        get() = requireView().findViewById<ButtonWithProgressbarView>(R.id.ok_btn)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        loginViewModel.apply {

            verificationError.observe(viewLifecycleOwner, EventObserver { error ->
                if (error) {
                    showVerificationError()
                }
            })

            buttonEnabled.observe(viewLifecycleOwner, SwitchingObserver(this@CityconLoginVerificationFragment))

            personnelNoTermsAccepted.observe(viewLifecycleOwner, EventObserver { termsError ->
                if (termsError) {
                    showAccountError()
                }
            })

            notPersonnelError.observe(viewLifecycleOwner, EventObserver { error ->
                if (error) {
                    showPersonnelLoginError()
                }
            })

            genericError.observe(viewLifecycleOwner, EventObserver { status ->
               ErrorHelper.showGenericError(requireActivity(), status)
            })

            termsNotApproved.observe(viewLifecycleOwner, EventObserver { terms ->
                if(terms) {
                    // Request code 3001 must match the check in onActivityResult, or the approval
                    // never reaches the ViewModel.
                    startActivityForResult(Intent(context, shoppingCenterProxy?.missingInfoClass), 3001)
                }
            })
        }
    }

    private fun showVerificationError() {
        DialogBuilder.with(context)
            .title(errorTitle)
            .text(errorText)
            .positiveButton(okText)
            .build()
    }

    private fun showAccountError() {
        val emailText = getString(R.string.citycon_login_personnel_account_error_email)
        // The email text is formatted into the description and also handed to the positive action.
        // The dialog is not cancelable, so the user must choose contact or not now.
        DialogBuilder.with(context)
            .title(getString(R.string.citycon_login_personnel_account_error_title))
            .text(String.format(getString(R.string.citycon_login_personnel_account_error_description), emailText))
            .cancelable(false)
            .positiveButton(getString(R.string.citycon_login_personnel_account_error_btn_contact))
            .negativeText(getString(R.string.citycon_login_personnel_account_error_btn_not_now))
            .negativeAction(NavigationClosure(this@CityconLoginVerificationFragment))
            .positiveAction(ActionClosure(this@CityconLoginVerificationFragment, emailText))
            .build()
    }

    private fun showPersonnelLoginError() {
        DialogBuilder.with(context)
            .text(notPersonnelErrorText)
            .cancelable(false)
            .positiveButton(okText)
            .positiveAction(DialogClosure(this@CityconLoginVerificationFragment))
            .build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for 3001 marks terms as approved. A cancelled 3001 result, or any
        // other request, falls through to super.
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            loginViewModel.termsApproved()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<CityconLoginVerificationRequestBinding>(inflater, R.layout.citycon_login_verification_request, container, false)
        binding.apply {
            root.apply {
                lifecycleOwner = this@CityconLoginVerificationFragment
                viewModel = loginViewModel
            }
        }
        return binding.root
    }

    // Goes to the main membership view, telling it whether community features are enabled
    fun goToMainView() {
        // The community flag is computed from the inherited shoppingCenter at navigation time, not
        // cached.
        loginView!!.goToMainViewMembershipView(shoppingCenterProxy!!.isCommunityFeaturesEnabled(shoppingCenter))
    }

    // "Not now" on the personnel account dialog
    fun handleCallback() = goToMainView()

    // OK on the not-personnel dialog
    fun onDialogAction() = goToMainView()

    // Ends the button's progress before the mail app opens
    fun hideLoading() {
        // Writing true to buttonEnabled reaches the SwitchingObserver registered in
        // onActivityCreated.
        loginViewModel.buttonEnabled.value = true
    }

    override fun onValidClick() {
        KeyboardHelper.forceHideKeyboard(activity)

        // The activity is passed along to the ViewModel; the outcome is handled only by the
        // observers above.
        loginViewModel.sendVerification(verificationFailedResponse!!, shoppingCenter, requireActivity())
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Add underline for didn't receive button
        requireView().findViewById<TextView>(R.id.did_not_receive).paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Taps on the "didn't receive" text are delegated to a ClickHandler built with this
        // fragment.
        requireView().findViewById<TextView>(R.id.did_not_receive).setOnClickListener(ClickHandler(this@CityconLoginVerificationFragment))

        //Eliminar code preescrito al presentarse
        loginViewModel.pinCode.value = ""

        // Fills the "%@" placeholder in the layout's description with the phone number stored on
        // the shared ViewModel, or with an empty string if none is set. For example, "Code sent to
        // %@" with phone 0401234567 becomes "Code sent to 0401234567". Because the text comes
        // freshly from the layout, this works again each time the view is recreated.
        requireView().findViewById<TextView>(R.id.description).text =
            requireView().findViewById<TextView>(R.id.description).text.toString().replace("%@", loginViewModel.phoneNumber.value ?: "")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
