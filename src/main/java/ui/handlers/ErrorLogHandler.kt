/*
 * Handles failed network requests for several screens through one error listener. The chosen
 * constructor fixes a kind and a target, and onErrorResponse switches on the kind and casts the
 * target back. Depending on the kind, it shows the generic API error, logs the error and records
 * it to crashlytics, or converts it and hands it to a callback.
 */
package ui.handlers

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.app.activity.MainView
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.activity.FeedbackView
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.hyperinutils.helpers.showGenericApiError

// Shared error listener that logs the failure; kind tells which kind of target was passed in.
class ErrorLogHandler : Response.ErrorListener {
    /**
     * The constructors set this to a value from 0 to 4. Kind 4 is handled by the else branch.
     */
    val kind: Int
    val target: Any

    constructor(mainView: MainView) {
        kind = 0
        target = mainView
    }

    constructor(activity: DefaultBratanorActivity) {
        kind = 1
        target = activity
    }

    constructor(feedbackView: FeedbackView) {
        kind = 2
        target = feedbackView
    }

    constructor(offersView: OffersView) {
        kind = 3
        target = offersView
    }

    constructor(errorHandling: (ApiErrorEntity) -> Unit) {
        kind = 4
        target = errorHandling
    }

    @Suppress("UNCHECKED_CAST")
    override fun onErrorResponse(volleyError: VolleyError) {
        when (kind) {
            0 -> {
                // Kind 0 only shows the generic error. It neither logs nor records the exception.
                showGenericApiError(volleyError, target as MainView)
            }
            1 -> {
                val activity = target as DefaultBratanorActivity
                Log.e("Error", "Failed to parse lifts")
                volleyError.printStackTrace()
                // Kind 1 logs the error and records the exception, but shows the user nothing.
                activity.crashlytics.recordException(volleyError)
            }
            2 -> {
                val feedbackView = target as FeedbackView
                Log.e("Error", "Failed to parse stores")
                volleyError.printStackTrace()
                feedbackView.crashlytics.recordException(volleyError)
                // Kinds 2 and 3 log the error, record it and also show the generic error on their
                // screen.
                showGenericApiError(volleyError, feedbackView)
            }
            3 -> {
                val offersView = target as OffersView
                Log.e("Error", "Failed to parse offers")
                volleyError.printStackTrace()
                offersView.crashlytics.recordException(volleyError)
                showGenericApiError(volleyError, offersView)
            }
            else -> {
                val errorHandling = target as (ApiErrorEntity) -> Unit
                Log.e("Error", "Failed to complete token refresh")
                volleyError.printStackTrace()
                // with brings ErrorHandler into scope so that its toUserApiError extension can
                // convert the VolleyError. The callback then receives the converted error instead
                // of the raw one.
                val userApiError = with(ErrorHandler) { volleyError.toUserApiError() }
                errorHandling(userApiError)
            }
        }
    }
}
