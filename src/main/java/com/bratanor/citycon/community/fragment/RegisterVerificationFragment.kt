/*
 * Drives the registration step where the user types a verification code. A CodeVerificationModel
 * scoped to this fragment holds the PIN and the request and check results, and is bound into the
 * layout through data binding. The fragment only reacts to that model's LiveData events, showing
 * dialogs on failure and opening MarketingPermissionsActivity once the code is accepted. On the
 * first view creation a code request is sent unless sendOnStart is false. The submit button,
 * formViewModel and PIN field are handed to the CityconCommunityFormFragment base class through
 * overrides.
 */
package com.bratanor.citycon.community.fragment

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import app.observers.SwitchingObserver
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.MarketingPermissionsActivity
import com.bratanor.citycon.community.databinding.RegisterVerificationBinding
import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.citycon.community.viewmodels.CommunityFormViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView
import com.bratanor.user.interfaces.CommunityUserI
import com.percolate.caffeine.ViewUtils
import app.callbacks2.DidNotReceiveClickListener
import app.callbacks2.PinEditorActionListener

class RegisterVerificationFragment : CityconCommunityFormFragment() {

    private lateinit var verificationFailedResponse: String
    lateinit var verificationFailedTitle: String
    lateinit var verificationFailedText: String
    lateinit var okButtonText: String
    lateinit var tooManyRequestsError: String
    private lateinit var tooManyRequestsResponse: String

    var isInitialized = false

    /**
     * Created on first use and kept in the fragment's ViewModel store, so it and its LiveData
     * values outlive view recreation such as a rotation.
     */
    private val codeVerificationModel: CodeVerificationModel by lazy { ViewModelProviders.of(this).get(CodeVerificationModel::class.java) }
    /**
     * Reads the argument set by newInstance; missing arguments and a missing key both give true.
     */
    val sendOnStart: Boolean
        get() = arguments?.getBoolean("sendOnStart", true) ?: true
    override val communityUser: CommunityUserI?
        get() = null
    override val isNextPressNeeded: Boolean
        get() = true

    override val initialValid: Boolean
        get() = false

    override val formSubmitView: View
        get() {
            return requireView().findViewById<ButtonWithProgressbarView>(R.id.register_btn)
        }

    /**
     * Returns the same lazy model that is bound in onCreateView, so the base class and the layout
     * work on one instance.
     */
    override val formViewModel: CommunityFormViewModel
        get() {
            return codeVerificationModel
        }

    override fun initResources(view: View?) {
        super.initResources(this.view)
        verificationFailedResponse = resources.getString(R.string.verification_failed_response)
        verificationFailedTitle = resources.getString(R.string.common_user_verification_error_title)
        verificationFailedText = resources.getString(R.string.common_user_verification_error_text)
        okButtonText = resources.getString(R.string.error_OK)
        resources.getString(R.string.community_thank_you_for_sign_up)
        tooManyRequestsError = activity!!.resources.getString(R.string.common_user_verification_too_many_requests_error)
        tooManyRequestsResponse = resources.getString(R.string.too_many_requests_response)
    }

    override fun initializeFieldResources() {
        // pinEdit is a base class field; it is later used to close the keyboard once a request has
        // been sent.
        pinEdit = requireView().findViewById(R.id.code)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registered with viewLifecycleOwner, which exists here because onActivityCreated runs
        // after onCreateView has returned the view.
        codeVerificationModel.codeIsValid.observe(this.viewLifecycleOwner, EventObserver { isValid ->
            if (!isValid) {
                DialogBuilder.with(context)
                        .title(verificationFailedTitle)
                        .text(verificationFailedText)
                        .positiveButton(okButtonText)
                        .build()
            } else if (isValid) {
                startActivity(Intent(activity, MarketingPermissionsActivity::class.java))

                // Called right after startActivity so that the slide animation applies to this
                // transition.
                activity?.overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
            }
        })

        // A value of false means the request was refused, which shows the too-many-requests
        // dialog; true only closes the keyboard over the PIN field.
        codeVerificationModel.verificationRequestSent.observe(this.viewLifecycleOwner, EventObserver { sent ->
            if (sent) {
                ViewUtils.closeKeyboard(activity, pinEdit)
            } else if (!sent) {
                DialogBuilder.with(context)
                        .text(tooManyRequestsError)
                        .positiveButton(okButtonText)
                        .build()
            }
        })

        codeVerificationModel.buttonEnabled.observe(this.viewLifecycleOwner, SwitchingObserver(this))
        codeVerificationModel.genericError.observe(this.viewLifecycleOwner, EventObserver { errorCode ->
            ErrorHelper.showGenericError(activity!!, errorCode)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.register_verification, container, false)

        val binding: RegisterVerificationBinding = dataBinding as RegisterVerificationBinding

        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.setLifecycleOwner(this)
        binding.viewModel = codeVerificationModel

        val view: View? = binding.root

        return view
    }

    override fun onValidClick() {
        KeyboardHelper.forceHideKeyboard(activity)
        // The outcome comes back through the codeIsValid observer set up in onActivityCreated.
        codeVerificationModel.sendVerification(verificationFailedResponse)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showBackButtonWithoutIcon()

        // Clears any PIN still held in the model, since the model survives view recreation.
        codeVerificationModel.pinCode.value = ""

        // A null value means this model has seen no request result yet. On first display with
        // default arguments the value is null and sendOnStart is true, so a request is sent. After
        // a rotation with a result already posted the value is non-null, so no second request goes
        // out. With newInstance(false) nothing is sent until the user asks.
        if (codeVerificationModel.verificationRequestSent.value == null && sendOnStart) {
            sendVerificationRequest()
        }

        requireView().findViewById<TextView>(R.id.did_not_receive).apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(DidNotReceiveClickListener(this@RegisterVerificationFragment))
        }
        requireView().findViewById<EditText>(R.id.code).setOnEditorActionListener(PinEditorActionListener(this@RegisterVerificationFragment))
    }

    fun sendVerificationRequest() {
        // Uses tooManyRequestsResponse, so initResources must have run before this is called.
        codeVerificationModel.sendVerificationRequest(tooManyRequestsResponse)
    }

    companion object {

        /**
         * sendOnStart is put into the arguments, so a fragment the system recreates keeps it; one
         * built without newInstance sends on start.
         */
        fun newInstance(sendOnStart: Boolean): RegisterVerificationFragment {
            val fragment = RegisterVerificationFragment()
            fragment.arguments = Bundle().apply { putBoolean("sendOnStart", sendOnStart) }
            return fragment
        }
    }
}
