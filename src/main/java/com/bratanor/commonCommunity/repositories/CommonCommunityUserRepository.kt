/*
 * Singleton repository that hands the community sign-up and phone-verification calls on to the
 * community webservice. The webservice and preferences are created lazily on first use by provider
 * objects that receive this repository. Email/phone checks and sign-up pass the caller's Volley
 * listeners through unchanged. The two phone-verification calls wrap the caller's Kotlin lambdas
 * in listener adapters first.
 */
package com.bratanor.commonCommunity.repositories

import android.content.Context
import app.community.async.AppPreferencesProvider
import app.community.async.MultiCaseErrorListener
import app.community.async.ViewModelErrorListener
import app.community.async.WebserviceProvider
import app.dispatch.CacheStoringListener
import com.android.volley.Response
import com.bratanor.commonCommunity.data.CommonCommunityWebservice
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.user.model.User
import com.bratanor.user.model.UserDto
import kotlin.jvm.JvmStatic

class CommonCommunityUserRepository private constructor(val applicationContext: Context) {

    companion object {
        @Volatile
        private var INSTANCE: CommonCommunityUserRepository? = null

        @JvmStatic
        fun getInstance(context: Context): CommonCommunityUserRepository {
            // Returns the stored instance if one exists. Otherwise it builds one from the
            // application context while holding the companion lock, and keeps it in INSTANCE.
            return INSTANCE
                ?: synchronized(this) {
                    CommonCommunityUserRepository(context.applicationContext).also { INSTANCE = it }
                }
        }

    }

    /**
     * The lazy initializer is the provider object itself, called with this repository the first
     * time the webservice is read.
     */
    private val webservice: CommonCommunityWebservice by lazy(WebserviceProvider(this))
    internal val appPreferences by lazy(AppPreferencesProvider(this))

    fun checkEmailAndPhoneNumber(
        emailAddress: String,
        phoneNumber: String,
        successListener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) {
        webservice.checkEmailAndPhoneNumber(emailAddress, phoneNumber, successListener, errorListener)
    }

    fun sendPhoneVerificationCodeRequest(
        phoneNumber: String,
        newPhoneNumber: String,
        successListener: () -> Unit,
        errorListener: (ApiErrorEntity) -> Unit
    ) {
        // On success, control goes through CacheStoringListener, which receives this repository,
        // the new number and the caller's callback. Errors are handed to ViewModelErrorListener,
        // which wraps the caller's ApiErrorEntity callback.
        webservice.sendPhoneVerificationCodeRequest(
            phoneNumber,
            newPhoneNumber,
            CacheStoringListener(this, newPhoneNumber, successListener),
            ViewModelErrorListener(errorListener)
        )
    }

    fun sendPhoneVerificationRequest(
        pinCode: String,
        phoneNumber: String,
        successListener: (UserDto) -> Unit,
        errorListener: (ApiErrorEntity) -> Unit
    ) {
        // The success lambda goes to the webservice as is. Only the error callback is wrapped, in
        // MultiCaseErrorListener rather than the ViewModelErrorListener used for the code request.
        webservice.sendPhoneVerificationRequest(
            pinCode,
            phoneNumber,
            successListener,
            MultiCaseErrorListener(errorListener)
        )
    }

    fun signUp(
        userParams: Map<String, List<String>>,
        successListener: Response.Listener<User>,
        errorListener: Response.ErrorListener
    ) {
        webservice.signUp(userParams, successListener, errorListener)
    }
}
