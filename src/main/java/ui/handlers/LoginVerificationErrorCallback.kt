package ui.handlers

import android.util.Log
import android.view.View
import app.callbacks2.ErrorListenerDispatcher
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.fragment.FeedbackSummaryFragment
import com.bratanor.hyperinutils.helpers.showGenericApiError
import com.bratanor.hyperinutils.testing.TestingEnvironmentSetupActivity
import com.bratanor.lannorio.fragment.CityconEatFragment
import com.bratanor.lannorio.fragment.CityconOfferFragment

// Error listener of the requests whose failure is shown on the screen that made them; kind tells
// which kind of target was passed in.
class LoginVerificationErrorCallback : Response.ErrorListener {
    /**
     * kind picks the cast in onErrorResponse; each constructor pairs a number with its target
     * type, so the two must change together.
     */
    val kind: Int
    val target: Any

    constructor(fragment: FeedbackSummaryFragment) {
        kind = 0
        target = fragment
    }

    constructor(activity: StoreDetailsView) {
        kind = 1
        target = activity
    }

    constructor(activity: TestingEnvironmentSetupActivity) {
        kind = 2
        target = activity
    }

    constructor(fragment: CityconOfferFragment) {
        kind = 3
        target = fragment
    }

    constructor(fragment: CityconEatFragment) {
        kind = 4
        target = fragment
    }

    constructor(fragment: ProfileVerificationFragment) {
        kind = 5
        // Both dispatcher constructors use kind 5, which falls to the else branch and passes the
        // error on to the dispatcher as an error listener.
        target = ErrorListenerDispatcher(fragment)
    }

    constructor(errorHandling: (ApiErrorEntity) -> Unit) {
        kind = 5
        target = ErrorListenerDispatcher(errorHandling)
    }

    override fun onErrorResponse(volleyError: VolleyError) {
        volleyError.printStackTrace()
        when (kind) {
            0 -> {
                val fragment = target as FeedbackSummaryFragment
                Log.e("Error", "Failed to send feedback")
                fragment.progressBar.visibility = View.GONE
                // The send button was disabled on submit; it comes back so the user can retry.
                fragment.sendButton.isEnabled = true
                // activity is null once the fragment is detached; then no error is shown.
                fragment.activity?.let { showGenericApiError(volleyError, it) }
            }
            1 -> {
                val activity = target as StoreDetailsView
                Log.e("Error", "Failed to parse store details")
                // With no crashlytics instance nothing is recorded.
                activity.crashlytics?.recordException(volleyError)
                activity.findViewById<View>(R.id.progressBar)!!.visibility = View.GONE
                showGenericApiError(volleyError, activity)
            }
            2 -> {
                val activity = target as TestingEnvironmentSetupActivity
                // The testing screen shows the raw error text instead of the generic message.
                activity.showError(volleyError.toString())
            }
            3 -> {
                val fragment = target as CityconOfferFragment
                Log.e("Error", "Failed to parse offers")
                fragment.activity?.let { showGenericApiError(volleyError, it) }
            }
            4 -> {
                val fragment = target as CityconEatFragment
                Log.e("Error", "Failed to parse stores")
                // With no fragment view, the progress bar step is skipped.
                fragment.view?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
                fragment.activity?.let { showGenericApiError(volleyError, it) }
            }
            else -> (target as Response.ErrorListener).onErrorResponse(volleyError)
        }
    }
}
