/*
 * Sends the community sign-up, email check and phone verification calls. Each method gets its URL
 * from the shared CommonCommunityBratanorURL, builds a body and posts it through the shared
 * BratanorDataLoader, reporting back through the given listeners. Posting is done in two ways: a
 * plain ModelPostRequest with a string response, or the loader's builder with JSON serialization
 * and a parsed UserDto response.
 */
package com.bratanor.commonCommunity.data

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.bratanor.commonCommunity.helper.PhoneNumberVerificationRequest
import com.bratanor.commonCommunity.mappers.PhoneNumberVerificationRequestMapper
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.bratanor_network.api.request.ModelPostRequest
import com.bratanor.hyperinutils.helpers.PhoneNumberValidator
import com.bratanor.user.model.User
import com.bratanor.user.model.UserDto
import app.dispatch.UserResponseListener

class CommonCommunityWebservice(private val context: Context) {
    /**
     * Lazy, so neither singleton is looked up until the first request; the application context is
     * passed because the URL singleton keeps whichever context first creates it.
     */
    private val bratanorUrl: Lazy<CommonCommunityBratanorURL> =
        lazy { CommonCommunityBratanorURL.getInstance(context.applicationContext) }
    private val dataLoader: Lazy<BratanorDataLoader> = lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    fun checkEmailAndPhoneNumber(
        emailAddress: String,
        phoneNumber: String,
        successListener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) {
        val url: String = bratanorUrl.value.communityEmailCheck()
        // Insertion order is kept, so emailAddress comes before phoneNumber in the body.
        val bodyParams: MutableMap<String, String> = LinkedHashMap()
        bodyParams["emailAddress"] = emailAddress
        // The number is formatted by PhoneNumberValidator before sending, unlike the verification
        // calls, which send numbers as passed in.
        bodyParams["phoneNumber"] = PhoneNumberValidator.getFormattedPhoneNumber(phoneNumber)
        dataLoader.value.post(ModelPostRequest(url, bodyParams, successListener, errorListener))
    }

    fun sendPhoneVerificationCodeRequest(
        phoneNumber: String, newPhoneNumber: String,
        successListener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) {
        val url: String = bratanorUrl.value.phoneVerificationRequest()
        val phoneNumberVerificationRequest: PhoneNumberVerificationRequest =
            PhoneNumberVerificationRequest.Builder().phoneNumber(phoneNumber)
                .newPhoneNumber(newPhoneNumber).build()
        // The mapped map may hold null values and goes to ModelPostRequest unfiltered.
        val bodyParams: MutableMap<String, String?> = PhoneNumberVerificationRequestMapper()
            .mapBean(phoneNumberVerificationRequest)
        dataLoader.value.post(ModelPostRequest(url, bodyParams, successListener, errorListener))
    }

    fun sendPhoneVerificationRequest(
        pinCode: String, phoneNumber: String,
        successListener: (UserDto) -> Unit,
        errorListener: Response.ErrorListener
    ) {
        val url: String = bratanorUrl.value.phoneVerification()
        // Only the phone number and pin are set here; newPhoneNumber is left at the builder's
        // default.
        val phoneNumberVerificationRequest: PhoneNumberVerificationRequest =
            PhoneNumberVerificationRequest.Builder().phoneNumber(phoneNumber).pinCode(pinCode).build()
        val bodyParams: MutableMap<String, String?> = PhoneNumberVerificationRequestMapper()
            .mapBean(phoneNumberVerificationRequest)
        // The builder takes non-null values, so null entries are dropped first and the rest
        // unwrapped; the !! cannot fail after that filter. The Kotlin lambda is wrapped as a
        // Response.Listener for the parsed UserDto.
        BratanorDataLoader.Builder(dataLoader.value).methodType(Request.Method.POST)
            .serializationType(BratanorDataLoader.Builder.SerializationType.JSON).url(url).bodyParams(bodyParams.filterValues { it != null }.mapValues { it.value!! })
            .response(UserDto::class.java, Response.Listener(successListener))
            .errorListener(errorListener).request()
    }

    fun signUp(
        userParams: Map<String, List<String>>,
        successListener: Response.Listener<User>, errorListener: Response.ErrorListener
    ) {
        val url: String = bratanorUrl.value.communityRegistration()
        // userParams may carry several values per key and is serialised with Gson. The reply is
        // parsed as UserDto and handed to UserResponseListener, which wraps the caller's User
        // listener.
        BratanorDataLoader.Builder(dataLoader.value).methodType(Request.Method.POST)
            .serializationType(BratanorDataLoader.Builder.SerializationType.JSON).url(url)
            .gsonBodyParams(userParams).response(UserDto::class.java, UserResponseListener(successListener))
            .errorListener(errorListener).request()
    }
}
