package com.bratanor.user.data

import android.content.Context
import app.dispatch.DispatchResponseListener
import app.dispatch.RegistrationCompleteListener
import app.network.listeners.ProfileDeletionErrorListener
import app.network.listeners.MultiSuccessListener
import app.network.listeners.UserSuccessListener
import com.android.volley.Request
import com.android.volley.Response.ErrorListener
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.bratanor_network.api.BratanorDataLoader.Builder.SerializationType
import com.bratanor.bratanor_network.api.request.ModelPostRequest
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.mappers.EditUserMapper
import com.bratanor.user.mappers.UserRequestMapper
import com.bratanor.user.mappers.VerificationRequestMapper
import com.bratanor.user.model.GetUserDto
import com.bratanor.user.model.User
import com.bratanor.user.model.UserDto
import com.bratanor.user.model.VerificationDto
import com.bratanor.user.request.VerificationRequest
import errors.IgnoreErrorListener
import tokens.StringResponseListener
import verification.VerificationResponseListener

class CommonUserWebservice(private val context: Context) {
    /**
     * Both lookups are deferred until the first request and use the application context, so this
     * webservice can be built from short-lived contexts.
     */
    private val urlLazy = lazy { CommonUserBratanorURL.getInstance(context.applicationContext) }
    private val loaderLazy = lazy { BratanorDataLoader.getInstance(context.applicationContext) }
    private fun loader() = loaderLazy.value
    private fun url() = urlLazy.value

    fun requestVerificationDto(request: VerificationRequest, successListener: (VerificationDto) -> Unit, errorListener: ErrorListener) {
        BratanorDataLoader.Builder(
            loader(),
            method = Request.Method.POST,
            url = url().verification(),
            serializationType = SerializationType.JSON,
            params = VerificationRequestMapper().mapBean(request),
        )
            .response(VerificationDto::class.java, VerificationResponseListener(successListener))
            .errorListener(errorListener)
            .request()
    }
    /**
     * Sends the request through ModelPostRequest rather than the Builder; the code arrives at
     * successListener as a String.
     */
    fun requestVerificationCode(request: VerificationRequest, successListener: (String) -> Unit, errorListener: ErrorListener) {
        loader().post(
            ModelPostRequest(
                url().verificationRequest(),
                VerificationRequestMapper().mapBean(request),
                MultiSuccessListener(successListener, 2),
                errorListener,
            ),
        )
    }
    fun loginValidateVerificationPinCode(
        phoneNumber: String,
        pinCode: String,
        successListener: (VerificationDto) -> Unit,
        errorListener: ErrorListener,
    ) {
        // Login verification carries phone number and pin; login() marks it as a login flow rather
        // than registration.
        val request =
            VerificationRequest.Builder()
                .phoneNumber(phoneNumber)
                .pinCode(pinCode)
                .login()
                .build()
        requestVerificationDto(request, successListener, errorListener)
    }
    fun loginVerificationRequest(
        phoneNumber: String,
        successListener: (String) -> Unit,
        errorListener: ErrorListener,
    ) {
        val request =
            VerificationRequest.Builder()
                .phoneNumber(phoneNumber)
                .login()
                .build()
        requestVerificationCode(request, successListener, errorListener)
    }
    /**
     * Validates the registration pin code and passes the verified User to successListener
     */
    fun registrationValidateVerificationPinCode(
        emailAddress: String,
        phoneNumber: String,
        pinCode: String,
        successListener: (User) -> Unit,
        errorListener: ErrorListener,
    ) {
        val request =
            VerificationRequest.Builder()
                .emailAddress(emailAddress)
                .phoneNumber(phoneNumber)
                .pinCode(pinCode)
                .build()
        // Wraps the listener so callers get only the User from the VerificationDto.
        requestVerificationDto(request, UserFromVerificationCallback(successListener), errorListener)
    }
    fun registrationVerificationRequest(
        emailAddress: String,
        successListener: (String) -> Unit = IgnoreStringCallback,
        errorListener: ErrorListener,
    ) {
        val request =
            VerificationRequest.Builder()
                .emailAddress(emailAddress)
                .build()
        requestVerificationCode(request, successListener, errorListener)
    }

    fun getUserRequest(
        user: CommonUserI,
        successListener: (User) -> Unit,
        errorListener: ErrorListener,
    ) {
        BratanorDataLoader.Builder(
            loader(),
            method = Request.Method.POST,
            url = url().getUser(),
            serializationType = SerializationType.JSON,
            gsonBodyParams = UserRequestMapper().mapBean(user),
        )
            .response(GetUserDto::class.java, RegistrationCompleteListener(successListener, errorListener))
            .errorListener(errorListener)
            .request()
    }

    fun deleteUserProfile(user: User, successListener: () -> Unit, errorListener: ErrorListener) {
        val communityId = user.communityId
        val token = user.userToken
        // Returns silently with neither listener called when the token or community id is null or
        // empty, so callers must not wait for a callback in that case.
        if (token.isNullOrEmpty() || communityId.isNullOrEmpty()) return

        BratanorDataLoader.Builder(
            loader(),
            method = Request.Method.DELETE,
            url = url().userProfile(communityId = communityId),
            serializationType = SerializationType.JSON,
        )
            .awsAuthentication(this.url().apiKey)
            .addUserTokenAuthentication(token)
            .response(
                String::class.java,
                DispatchResponseListener(communityId, successListener),
            )
            .errorListener(ProfileDeletionErrorListener(errorListener, 2))
            .request()
    }

    fun editUser(user: User, listener: (User) -> Unit, errorListener: ErrorListener) {
        BratanorDataLoader.Builder(
            loader(),
            method = Request.Method.POST,
            url = url().editCommunityUser(),
            serializationType = SerializationType.JSON,
            params = EditUserMapper.mapUser(user),
        )
            .response(
                UserDto::class.java,
                UserSuccessListener(listener, 1),
            )
            .errorListener(errorListener)
            .request()
    }

    fun detachToken(user: CommonUserI) {
        // Does nothing for users without a community id.
        val communityId = user.communityId ?: return
        // The stored device token is sent, not a value from the user object.
        val deviceToken = AppPreferences.getInstance(context.applicationContext).getString(AppPreferences.Keys.DEVICE_TOKEN)

        BratanorDataLoader.Builder(
            loader(),
            method = Request.Method.POST,
            url = url().removeRegistrationToken(communityId, deviceToken),
            serializationType = SerializationType.JSON,
        )
            .response(String::class.java, StringResponseListener)
            .errorListener(IgnoreErrorListener)
            .request()
    }
}
