/*
 * Converts Volley failures into ApiErrorEntity values. Without a network response, both
 * conversions return a generic error with status -1 and the Volley message. Otherwise the body is
 * decoded with the response charset and parsed by Gson into ApiError. The result is then mapped by
 * status code, or for toUserApiError first by the API errorCode. A body that is not JSON becomes
 * the error message itself, any other failure becomes ServerConnectionError, and each caught
 * exception is recorded in Crashlytics.
 */
package com.bratanor.hyperinutils.helpers

import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.bratanor.hyperinutils.data.response.ApiError
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.CouponMaxUseReachedError
import com.bratanor.hyperinutils.data.response.CouponMaxUserUseReachedError
import com.bratanor.hyperinutils.data.response.CouponNotActiveError
import com.bratanor.hyperinutils.data.response.CouponNotFoundError
import com.bratanor.hyperinutils.data.response.CouponNotValidNowError
import com.bratanor.hyperinutils.data.response.GenericApiError
import com.bratanor.hyperinutils.data.response.LoyaltyInvalidUserIdOrTokenError
import com.bratanor.hyperinutils.data.response.LoyaltyNotLoyaltyMemberError
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.hyperinutils.data.response.LoyaltyUserNotSpecifiedError
import com.bratanor.hyperinutils.data.response.ServerConnectionError
import com.bratanor.hyperinutils.data.response.UserNotAPersonnelUserError
import com.bratanor.hyperinutils.data.response.UserNotFoundError
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError

import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.nio.charset.Charset

object ErrorHandler {

    /**
     * Resolved lazily, so Crashlytics is only looked up the first time an exception is recorded.
     */
    private val crashlytics by lazy { FirebaseCrashlytics.getInstance() }

    /**
     * Maps by status code alone, with defaultMessageId influencing the chosen message id; any
     * errorCode in the body is ignored here.
     */
    @JvmStatic
    @JvmOverloads
    fun VolleyError.toGenericApiError(
        defaultMessageId: Int? = null
    ): ApiErrorEntity {
        val networkResponse = this.networkResponse
        return if (networkResponse != null) {
            val body = decodeResponseBody(networkResponse)
            try {
                // Gson returns null for an empty body, and reading message from null then throws,
                // which lands in the generic catch below.
                val apiError = Gson().fromJson(body, ApiError::class.java)
                val statusCode = networkResponse.statusCode
                val message = apiError.message
                return GenericApiError(
                    GenericApiError.getGenericErrorMessageId(
                        statusCode, defaultMessageId
                    ), statusCode, message
                )
            } catch (exception: JsonSyntaxException) {
                // A non-JSON body keeps its status code and uses the raw body text as the message.
                crashlytics.recordException(exception)
                return GenericApiError(
                    GenericApiError.getGenericErrorMessageId(
                        networkResponse.statusCode,
                        defaultMessageId
                    ), networkResponse.statusCode, body
                )
            } catch (exception: java.lang.Exception) {
                // Any other exception, including the null result above, is collapsed into
                // ServerConnectionError and the status code is lost.
                crashlytics.recordException(exception)
                return ServerConnectionError()
            }
        } else {
            // Without a response there is no status, so -1 is used, and the message falls back to
            // an empty string when Volley has none.
            GenericApiError(GenericApiError.getGenericErrorMessageId(-1), -1, this.message ?: "")
        }
    }

    /**
     * Used only when mapStatusErrors is true. Statuses 401, 403 and 404 get dedicated error types;
     * any other status, for example 500, gives a GenericApiError whose message id comes from the
     * status alone.
     */
    private fun mapStatusError(statusCode: Int, message: String): ApiErrorEntity {
        return when (statusCode) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> UserSessionExpiredError(message)
            HttpURLConnection.HTTP_FORBIDDEN -> UserNotAPersonnelUserError(message)
            HttpURLConnection.HTTP_NOT_FOUND -> UserNotFoundError(message)
            else -> GenericApiError(
                GenericApiError.getGenericErrorMessageId(statusCode),
                statusCode,
                message
            )
        }
    }

    /**
     * The same mappings called as ErrorHandler.toGenericApiError(error) and
     * ErrorHandler.toUserApiError(error).
     */
    @JvmStatic
    @JvmOverloads
    @JvmName("toGenericApiErrorOf")
    fun toGenericApiError(error: VolleyError, defaultMessageId: Int? = null) = error.toGenericApiError(defaultMessageId)

    /**
     * Java callers see this as toUserApiErrorOf, with mapStatusErrors defaulting to false.
     */
    @JvmStatic
    @JvmOverloads
    @JvmName("toUserApiErrorOf")
    fun toUserApiError(error: VolleyError, mapStatusErrors: Boolean = false) = error.toUserApiError(mapStatusErrors)

    /**
     * Checks the API errorCode first: each listed loyalty or coupon code returns its own error
     * type immediately, and loyalty-0003 carries only the message. Unknown or missing codes fall
     * through to status mapping. For example, a 401 with an unlisted errorCode gives
     * UserSessionExpiredError when mapStatusErrors is true, and a GenericApiError otherwise.
     */
    fun VolleyError.toUserApiError(
        mapStatusErrors: Boolean = false
    ): ApiErrorEntity {
        val networkResponse = this.networkResponse
        return if (networkResponse != null) {
            val body = decodeResponseBody(networkResponse)
            try {
                val apiError = Gson().fromJson(body, ApiError::class.java)
                val statusCode = networkResponse.statusCode
                val message = apiError.message
                when (apiError.errorCode) {
                    "loyalty-0001" -> return LoyaltyNotLoyaltyMemberError(statusCode, message)
                    "loyalty-0002" -> return LoyaltyUserNotSpecifiedError(statusCode, message)
                    "loyalty-0003" -> return LoyaltyInvalidUserIdOrTokenError(message)
                    "loyalty-0005" -> return LoyaltyTermNotApprovedError(statusCode, message)
                    "coup-0001" -> return CouponNotActiveError(statusCode, message)
                    "coup-0002" -> return CouponNotValidNowError(statusCode, message)
                    "coup-0003" -> return CouponMaxUseReachedError(statusCode, message)
                    "coup-0004" -> return CouponMaxUserUseReachedError(statusCode, message)
                    "coup-0005" -> return CouponNotFoundError(statusCode, message)
                }
                // There is no defaultMessageId on this path, so the message id depends on the
                // status code alone.
                if (mapStatusErrors) {
                    mapStatusError(statusCode, message)
                } else {
                    GenericApiError(
                        GenericApiError.getGenericErrorMessageId(statusCode),
                        statusCode, message
                    )
                }
            } catch (exception: JsonSyntaxException) {
                // Status mapping still applies to non-JSON bodies, using the raw body as the
                // message.
                crashlytics.recordException(exception)
                if (mapStatusErrors) {
                    mapStatusError(networkResponse.statusCode, body)
                } else {
                    GenericApiError(
                        GenericApiError.getGenericErrorMessageId(networkResponse.statusCode),
                        networkResponse.statusCode,
                        body
                    )
                }
            } catch (exception: java.lang.Exception) {
                crashlytics.recordException(exception)
                return ServerConnectionError()
            }
        } else {
            GenericApiError(GenericApiError.getGenericErrorMessageId(-1), -1, this.message ?: "")
        }
    }

    /**
     * Missing body data decodes as an empty string. HttpHeaderParser.parseCharset takes the
     * charset from the response headers, and the UnsupportedEncodingException branch decodes with
     * the platform default charset instead.
     */
    private fun decodeResponseBody(response: NetworkResponse): String {
        val data = response.data ?: ByteArray(0)
        return try {
            val charset = HttpHeaderParser.parseCharset(response.headers)
            String(data, Charset.forName(charset))
        } catch (exception: UnsupportedEncodingException) {
            String(data)
        }
    }

}

/**
 * Top-level form of [ErrorHandler.toGenericApiError].
 */
fun VolleyError.toGenericApiError(defaultMessageId: Int? = null): ApiErrorEntity =
    ErrorHandler.toGenericApiError(this, defaultMessageId)
