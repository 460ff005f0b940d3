/*
 * Drives a two-step phone login: sendLoginRequest asks the backend for a PIN for phoneNumber, then
 * sendVerification submits phoneNumber together with pinCode. A verified response saves the user
 * and fetches the full profile, and the outcome is handled by callback and listener objects that
 * each receive this view model. buttonEnabled is turned off while a request runs. A loyalty-terms
 * error stores a retry action in pendingTermsActions until termsApproved is called. setUserType
 * must be called before the verification response arrives, because userType is read only at that
 * moment.
 */
package com.bratanor.login.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.community.async.CouponLoginErrorListener
import app.membership.listeners.ErrorResponseListener

import com.google.common.base.Strings
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.CommonUserProxy
import com.bratanor.user.DefaultCommonUserProxy
import com.bratanor.user.helper.CommonUserHelper
import com.bratanor.user.helper.LoyaltyErrorHandler
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.User
import com.bratanor.user.model.VerificationDto
import com.bratanor.user.repositories.UserRepository

import callbacks.UserFetchFailureCallback
import callbacks.UserFetchSuccessCallback
import callbacks.UpdateApiFailureCallback
import callbacks.UpdateApiSuccessCallback

import events.LiveDataEventPoster

@SuppressLint("StaticFieldLeak")
class LoginViewModel(private val application: Application) : FormViewModel(application) {

    /**
     * Stays null until setUserType runs, and a null value is passed on unchanged to the
     * verification callbacks.
     */
    private var userType: CommonUserInterface.UserType? = null

    // user repository -> used to send requests to the backend to complete login process
    internal val userRepository: UserRepository by lazy { UserRepository.getInstance(application.applicationContext) }

    // button enabled value -> used to control whether the button is enabled or disabled
    val buttonEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>().apply { value = true } }

    /**
     * Holds the whole number, including any country code prefix that setCountryCode writes.
     */
    val phoneNumber: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val pinCode: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    // different types of errors
    // used as events that observe changes
    internal val _loginNoAccountError = MutableLiveData<ArchitectureEvent<Boolean>>()
    /**
     * Each read-only view returns its internal source. Because the sources are internal, other
     * classes in the same module can set them too.
     */
    val loginNoAccountError: LiveData<ArchitectureEvent<Boolean>> get() = _loginNoAccountError
    internal val _tooManyRequestsError = MutableLiveData<ArchitectureEvent<Boolean>>()
    val tooManyRequestsError: LiveData<ArchitectureEvent<Boolean>> get() = _tooManyRequestsError
    internal val _loginForbiddenError = MutableLiveData<ArchitectureEvent<Boolean>>()
    val loginForbiddenError: LiveData<ArchitectureEvent<Boolean>> get() = _loginForbiddenError
    /**
     * Carries the errorMessagesId of the failing ApiErrorEntity, which is a message id and not a
     * Boolean flag.
     */
    internal val _genericError = MediatorLiveData<ArchitectureEvent<Int>>()
    val genericError: LiveData<ArchitectureEvent<Int>> get() = _genericError
    /**
     * The declared type is MutableLiveData, but the object is a MediatorLiveData, so it is set in
     * the same way as the others.
     */
    internal val _termsNotApproved: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()
    val termsNotApproved: LiveData<ArchitectureEvent<Boolean>> get() = _termsNotApproved
    internal val _notPersonnelError = MutableLiveData<ArchitectureEvent<Boolean>>()
    val notPersonnelError: LiveData<ArchitectureEvent<Boolean>> get() = _notPersonnelError
    internal val _personnelNoTermsAccepted = MutableLiveData<ArchitectureEvent<Boolean>>()
    val personnelNoTermsAccepted: LiveData<ArchitectureEvent<Boolean>> get() = _personnelNoTermsAccepted
    internal val _loginRequestPassed = MutableLiveData<ArchitectureEvent<Boolean>>()
    val loginRequestPassed: LiveData<ArchitectureEvent<Boolean>> get() = _loginRequestPassed
    internal val _verificationError = MutableLiveData<ArchitectureEvent<Boolean>>()
    val verificationError: LiveData<ArchitectureEvent<Boolean>> get() = _verificationError

    // common user proxy and helper for the user
    internal var commonUserProxy: CommonUserProxy<*> = DefaultCommonUserProxy.getInstance(application.applicationContext).commonUserProxy

    // common user helper functions for login
    private var commonUserHelper: CommonUserHelper = CommonUserHelper(application.applicationContext, commonUserProxy)

    /**
     * Send login request to fetch pin code from server.
     */
    fun sendLoginRequest(loginRequestErrorResponse: String, loginNotVerifiedErrorResponse: String, tooManyRequestsResponse: String, loginForbiddenErrorResponse: String) {
        // Only the success lambda below turns the button back on. This method does nothing to
        // restore it when the request fails.
        buttonEnabled.value = false
        // send request
        userRepository.loginVerificationRequest(phoneNumber.value ?: "", { _: String ->
            buttonEnabled.value = true
            // The string that the backend returns is ignored, and only the fact of success is
            // posted.
            LiveDataEventPoster.post(true, _loginRequestPassed)
        }, CouponLoginErrorListener(this, loginRequestErrorResponse, loginNotVerifiedErrorResponse, tooManyRequestsResponse, loginForbiddenErrorResponse))
    }

    /**
     * Send login request to complete login with pin code.
     */
    fun sendVerification(verificationFailedResponse: String, shoppingCenter: ShoppingCenter, activity: Activity) {
        // When either value is null or empty, nothing is sent, no error is posted and the button
        // stays as it is. This check is what guarantees that the !! below holds.
        if (!Strings.isNullOrEmpty(pinCode.value) && !Strings.isNullOrEmpty(phoneNumber.value)) {
            buttonEnabled.value = false
            // send request
            userRepository.loginValidateVerificationPinCode(phoneNumber.value!!, pinCode.value!!,
                    { dto: VerificationDto ->
                        onVerificationSuccess(dto, shoppingCenter, activity, userType)
                    }
                    , ErrorResponseListener(this, verificationFailedResponse))
        }
    }

    /**
     * Stores the verified user and fetches its full profile.
     */
    internal fun onVerificationSuccess(dto: VerificationDto, shoppingCenter: ShoppingCenter, activity: Activity, userType: CommonUserInterface.UserType?) {
        // The user from the verification result is stored before its full profile is fetched. Both
        // fetch callbacks get the same dto, shopping center, activity and user type.
        userRepository.save(dto.user)
        userRepository.fetchUser(dto.user, UserFetchSuccessCallback(this, shoppingCenter, userType, dto, activity), UserFetchFailureCallback(this, dto, shoppingCenter, activity, userType))
    }

    /**
     * Reports a successful login to the backend.
     */
    internal fun updateAPIOfSuccessfulLogin(user: User, code: Int, activity: Activity, userType: CommonUserInterface.UserType?) {
        // Delegates to CommonUserHelper. The success and failure callbacks both receive the user,
        // this view model, the activity, code and userType, though in different argument orders.
        commonUserHelper.updateAPIOfSuccessfulLogin(user, UpdateApiSuccessCallback(user, this, activity, code, userType), UpdateApiFailureCallback(user, this, code, activity, userType))
    }

    /**
     * Shows the terms dialog for unapproved loyalty terms, otherwise a generic error.
     */
    internal fun handleApiErrorEntity(entity: ApiErrorEntity, action: (() -> Unit)?) {
        if (entity is LoyaltyTermNotApprovedError) {
            if (action != null) {
                // retried once the terms are approved
                pendingTermsActions[3001] = action
            }
            _termsNotApproved.value = ArchitectureEvent(true)
        } else {
            // Only this branch re-enables the button. In the terms branch it stays in whatever
            // state the caller left it.
            buttonEnabled.value = true
            _genericError.value = ArchitectureEvent(entity.errorMessagesId)
        }
    }

    /**
     * Set phone number country code if it is not set.
     */
    fun setCountryCode(countryCode: String) {
        // A number the user has already typed is not overwritten. For example, with a null or
        // empty value and a countryCode of "+1", phoneNumber becomes "+1".
        if (phoneNumber.value.isNullOrEmpty()) {
            phoneNumber.setValue(countryCode)
        }
    }

    /**
     * Set user type.
     */
    fun setUserType(isIntranet: Boolean) {
        userType = if (isIntranet) CommonUserInterface.UserType.INTRANET else CommonUserInterface.UserType.COMMUNITY
    }

    // holds pending actions until user has accepted newer terms and conditions
    private val pendingTermsActions = mutableMapOf<Int, () -> Unit>()

    /**
     * Callback called if terms and conditions were accepted.
     */
    fun termsApproved() {
        // Passes the whole map of pending actions to LoyaltyErrorHandler, which works out what to
        // run from them.
        LoyaltyErrorHandler.termsApproved(pendingTermsActions)
    }

}
