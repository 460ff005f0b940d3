/*
 * Drives a PIN-code verification screen: it holds the entered pin, the button state and one-shot
 * result events, and does its work through a user repository. sendVerification and
 * sendVerificationRequest both disable the button, load the stored user, then pass its email (and,
 * for the pin check, phone and pin) to the repository together with handler and listener objects
 * built around this model. onVerificationSuccess stamps and saves the verified user before
 * refetching it, and updateAPIOfSuccessfulLogin hands the user on to the community helper.
 * descriptionPhoneNumber follows the repository's user LiveData through an observer attached in
 * init.
 */
package com.bratanor.citycon.community.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.base.Strings
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.helpers.CommunityHelper
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import java.util.Date
import app.membership.listeners.ErrorResponseListener
import app.membership.listeners.LoginFailureAction
import app.membership.listeners.LoginSuccessAction
import app.membership.listeners.RequestErrorListener
import app.membership.listeners.ApiErrorHandler
import app.membership.listeners.UserLoginCallback
import app.membership.observers.LiveDataObserver

/**
 * The model keeps an Application in fields; the annotation silences the static-field-leak lint
 * check for that.
 */
@SuppressLint("StaticFieldLeak")
class CodeVerificationModel(application: Application) : CommunityFormViewModel(application) {

    /**
     * Internal, like the proxy, repository and underscored LiveData, so code in the same module
     * that receives this model can read or post to them.
     */
    internal val application: Application = application

    val context: Application
        get() = application


    internal val preferences: AppPreferences = AppPreferences.getInstance(application.applicationContext)

    private val helper = CommunityHelper(application)
    internal val proxy = CommunityProxy.getInstance(application.applicationContext)
    /**
     * Lazy, but init reads it, so the repository is in fact fetched during construction.
     */
    internal val userRepository by lazy {
        UserRepository.getInstance(application.applicationContext)
    }

    internal val _codeIsValid = MutableLiveData<ArchitectureEvent<Boolean>>()
    val codeIsValid: LiveData<ArchitectureEvent<Boolean>> get() = _codeIsValid

    /**
     * Starts without a value; sendVerification does nothing until it holds a non-empty string.
     */
    val pinCode: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    internal val _genericError = MediatorLiveData<ArchitectureEvent<Int>>()
    val genericError: LiveData<ArchitectureEvent<Int>> get() = _genericError

    internal val _verificationRequestSent = MutableLiveData<ArchitectureEvent<Boolean>>()
    val verificationRequestSent: LiveData<ArchitectureEvent<Boolean>> get() = _verificationRequestSent

    /**
     * Starts true; nothing in this class sets it back to true after a send.
     */
    val buttonEnabled: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply { setValue(true) }
    }

    /**
     * Has no value until the observer attached in init posts one.
     */
    val descriptionPhoneNumber = MediatorLiveData<String>()

    init {
        val userLiveData = userRepository.user
        descriptionPhoneNumber.addSource(
            userLiveData, LiveDataObserver(this)
        )
    }

    fun sendVerification(verificationFailedResponse: String) {
        // A null or empty pin returns at once, with no request sent and the button left enabled.
        if (!Strings.isNullOrEmpty(pinCode.value)) {
            buttonEnabled.value = false;
            val errorListener = ErrorResponseListener(this, verificationFailedResponse);
            // Values are read inside the callback, so the pin current when the user arrives is
            // sent, and a null email or phone goes out as an empty string.
            userRepository.getUser({ user: User ->
                val emailAddress = user.emailAddress ?: ""
                val phoneNumber = user.phoneNumber ?: ""
                // The local is not in scope in its own initializer, so the right side still reads
                // the MutableLiveData property.
                val pinCode = pinCode.value ?: ""
                userRepository.registrationValidateVerificationPinCode(
                    emailAddress,
                    phoneNumber,
                    pinCode,
                    VerificationSuccessHandler(this),
                    errorListener
                )
            })
        }
    }

    /**
     * No input check here: each call disables the button and asks for a new code, sending only the
     * email address.
     */
    fun sendVerificationRequest(tooManyRequestsResponse: String) {
        buttonEnabled.value = false;
        val errorListener = RequestErrorListener(this, tooManyRequestsResponse);
        userRepository.getUser({ user: User ->
            val emailAddress = user.emailAddress ?: ""
            userRepository.registrationVerificationRequest(
                emailAddress,
                VerificationSentHandler(this),
                errorListener
            )
        })
    }

    // Stores the verified user with its join date and then reloads it from the server.
    fun onVerificationSuccess(user: User) {
        user.joinedDate = Date()
        // Saving comes before fetchUser, so the local copy has the join date whatever the fetch
        // returns.
        userRepository.save(user)
        userRepository.fetchUser(user, UserLoginCallback(this), ApiErrorHandler(this))
    }

    fun updateAPIOfSuccessfulLogin(user: User) {
        helper.updateAPIOfSuccessfulLogin(user, LoginSuccessAction(this, user), LoginFailureAction(user, this))
    }

}
