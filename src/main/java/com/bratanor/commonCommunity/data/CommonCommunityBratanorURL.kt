/*
 * Builds the community endpoint URLs by joining baseUrl(), a fixed path and the JSON query string
 * from queryParams, all inherited from CommonUserBratanorURL. One shared instance is handed out by
 * getInstance.
 */
package com.bratanor.commonCommunity.data

import android.annotation.SuppressLint
import android.content.Context
import com.bratanor.hyperinutils.data.DefaultBratanorURL
import com.bratanor.user.data.CommonUserBratanorURL

@SuppressLint("StaticFieldLeak")
open class CommonCommunityBratanorURL(context: Context) : CommonUserBratanorURL(context) {
    /**
     * For couponId "42" the path part is "coupons/42/usage"; the id is inserted as given, with no
     * encoding.
     */
    fun couponsUsage(couponId: String): String =
        baseUrl() + "coupons/" + couponId + "/usage" + queryParams(
            format = DefaultBratanorURL.Format.JSON
        )

    fun coupon(couponId: String): String =
        (baseUrl() + "coupons/"
                + couponId
                + queryParams(format = DefaultBratanorURL.Format.JSON))

    /**
     * Like phoneVerificationRequest, this passes true as the first queryParams argument, which the
     * other endpoints leave at its default.
     */
    fun coupons(): String = baseUrl() + "coupons" + queryParams(true, format = DefaultBratanorURL.Format.JSON)

    fun communityRegistration(): String = baseUrl() + "communityuser" + queryParams(format = DefaultBratanorURL.Format.JSON)

    fun communityEmailCheck(): String = baseUrl() + "communityemail" + queryParams(format = DefaultBratanorURL.Format.JSON)

    fun phoneVerificationRequest(): String = baseUrl() + "phonenumberverificationrequest" + queryParams(
        true, format = DefaultBratanorURL.Format.JSON
    )

    fun phoneVerification(): String = baseUrl() + "phonenumberverification" + queryParams(
        format = DefaultBratanorURL.Format.JSON
    )

    companion object {
        private lateinit var instance: CommonCommunityBratanorURL

        // Only the first call's context builds the instance, and later contexts are ignored, so
        // callers pass the application context to keep the stored one valid.
        fun getInstance(context: Context): CommonCommunityBratanorURL {
            if (!::instance.isInitialized)
                instance =
                    CommonCommunityBratanorURL(context)
            return instance
        }
    }
}
