/*
 * Maps profile-deletion network failures to messages and handles terms follow-ups. It can look up
 * a message for a status code, launch the re-approval screen, or run a stored callback once terms
 * are approved.
 */
package com.bratanor.user.helper

import android.app.Activity
import android.content.Intent
import com.android.volley.VolleyError
import com.bratanor.commonuser.R
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity

object LoyaltyErrorHandler {
    /**
     * Returns a string resource id and a flag. The flag is true for 401, 403, 404, 500 and 503, so
     * 503 gives the service-unavailable message with true. Any other code, or a missing
     * networkResponse, gives the generic failure message with false.
     */
    fun getProfileDeletionError(error: VolleyError): Pair<Int, Boolean> {
        val errorCode = when (error.networkResponse?.statusCode) {
                401 -> Pair(R.string.bratanor_network_logout_expired_user_dialog_title, true)
                404 -> Pair(R.string.bratanor_network_logout_deleted_user_dialog_title, true)
                403 -> Pair(R.string.loyalty_profile_deletion_failure_access_forbidden, true)
                500 -> Pair(R.string.loyalty_profile_deletion_failure_internal_error, true)
                503 -> Pair(R.string.loyalty_profile_deletion_failure_service_unavailable, true)
                else -> Pair(R.string.loyalty_profile_deletion_failure_others, false)
            }
        return errorCode
    }

    fun onUserDocumentNotApproval(activity: Activity) {
        activity.startActivity(
            Intent(activity, ReApprovalTermsOfServiceActivity::class.java)
        )
    }

    /**
     * The map is cleared before the callback at key 3001 runs, so any entries the callback adds
     * survive. Without that key the map is still cleared and nothing runs.
     */
    fun termsApproved(requestCodeMap: MutableMap<Int, () -> Unit>) {
        val function = requestCodeMap[3001]
        requestCodeMap.clear()
        function?.invoke()
    }
}
