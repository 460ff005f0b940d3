/*
 * Builds endpoint URLs for user account, verification, consent-document and token-removal calls,
 * each as the base URL plus a path plus the JSON-format query string from the inherited
 * DefaultBratanorURL helpers. One shared instance lives in the companion object and is handed out
 * by getInstance, which the webservices call with the application context.
 */
package com.bratanor.user.data

import android.annotation.SuppressLint
import android.content.Context
import com.bratanor.hyperinutils.data.DefaultBratanorURL
import com.bratanor.hyperinutils.data.DefaultBratanorURL.Format.JSON

@SuppressLint("StaticFieldLeak")
open class CommonUserBratanorURL(context: Context) : DefaultBratanorURL(context) {
    companion object {
        /**
         * Created on the first getInstance call; every later call returns this same object and
         * ignores the context it passes.
         */
        private var instance: CommonUserBratanorURL? = null

        fun getInstance(context: Context): CommonUserBratanorURL {
            if (instance == null)
                instance =
                    CommonUserBratanorURL(
                        context
                    )
            return instance!!
        }
    }

    fun getUser(): String {
        return baseUrl() +
                "communityuserinfo" + queryParams(format = JSON)
    }

    fun editCommunityUser(): String {
        return baseUrl() +
                "editcommunityuser" + queryParams(format = JSON)
    }

    fun verification(): String {
        return baseUrl() +
                "verification" + queryParams(format = JSON)
    }

    /**
     * Unlike the other builders, this one passes true as the first queryParams argument.
     */
    fun verificationRequest(): String {
        return baseUrl() +
                "verificationrequest" + queryParams(true, format = JSON)
    }

    /**
     * The type parameter carries three document types joined by commas into one value,
     * MOBILE_LOYALTY_TERMS,MOBILE_LOYALTY_PRIVACY_POLICY,MOBILE_LOYALTY_TERMS_AND_PRIVACY, added
     * after the query string; for communityId "42" the path is loyalty-users/42/consent-documents.
     */
    fun userDocuments(communityId: String): String {
        return baseUrl() +
                "loyalty-users/$communityId/consent-documents" + queryParams(format = JSON) +
                addParam(
                    "type",
                    listOf(
                        "MOBILE_LOYALTY_TERMS",
                        "MOBILE_LOYALTY_PRIVACY_POLICY",
                        "MOBILE_LOYALTY_TERMS_AND_PRIVACY",
                    ).joinToString(","),
                )
    }
    fun userProfile(communityId: String): String {
        return baseUrl() +
                "loyalty-users/$communityId" + queryParams(format = JSON)
    }

    /**
     * Uses the same three document types as userDocuments, but the path is keyed by
     * getShoppingCenterId() instead of a user id.
     */
    fun shoppingCenterUserDocuments(): String {
        return baseUrl() +
                "shopping-center/${getShoppingCenterId()}/consent-documents" + queryParams(format = JSON) +
                addParam(
                    "type",
                    listOf(
                        "MOBILE_LOYALTY_TERMS",
                        "MOBILE_LOYALTY_PRIVACY_POLICY",
                        "MOBILE_LOYALTY_TERMS_AND_PRIVACY",
                    ).joinToString(","),
                )
    }
    /**
     * communityId and token go into the query string as named pairs, not into the path.
     */
    fun removeRegistrationToken(
        communityId: String,
        token: String,
    ): String {
        return baseUrl() +
                "removetoken" + queryParams(
            false,
            listOf(
                Pair("communityId", communityId),
                Pair("token", token),
            ),
            JSON,
        )
    }
}
