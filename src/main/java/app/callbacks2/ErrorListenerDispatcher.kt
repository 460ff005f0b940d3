/*
 * Acts as a Volley Response.ErrorListener for five different requests, with a kind code from 0 to
 * 4 set by the constructor used. Most branches turn the VolleyError into an ApiErrorEntity through
 * ErrorHandler.toGenericApiError before showing it, storing it or passing it on. Branches 1 and 3
 * log the raw error and record it through the activity's crashlytics object instead. Only branch 3
 * of those two also shows something to the user.
 */
package app.callbacks2

import android.app.AlertDialog
import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.hyperinutils.activity.OfferDetailsView
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.viewmodels.OpeningHoursViewModel
import com.bratanor.map.activity.MapView

class ErrorListenerDispatcher private constructor(
    val kind: Int,
    val target: Any
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        when (kind) {
            0 -> {
                val fragment = target as ProfileVerificationFragment
                // The pending flag is cleared before either dialog is chosen, so it is reset on
                // every failure path.
                fragment.isPending = false
                val errorResponse = ErrorHandler.toGenericApiError(error)

                // A substring match against a string resource decides the path. A message
                // containing that text gets the specific verification dialog; any other message
                // gets the generic error for errorMessagesId.
                if (errorResponse.responseMessage.contains(fragment.getString(R.string.verification_failed_response))) {
                    AlertDialog.Builder(fragment.activity, R.style.AlertDialogTheme)
                        .setTitle(fragment.getString(R.string.profile_verification_error_title))
                        .setMessage(fragment.getString(R.string.profile_verification_error_text))
                        .setNeutralButton(fragment.getString(R.string.error_OK), NeutralButtonListener.listener)
                        .create()
                        .show()
                }
                else {
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the error arrives.
                    ErrorHelper.showGenericError(fragment.requireActivity(), errorResponse.errorMessagesId)
                }
            }
            1 -> {
                val activity = target as OfferDetailsView
                Log.e("Error", "Failed to parse store details")
                error.printStackTrace()
                // The error is only logged and recorded here; no dialog or message is shown.
                activity.crashlytics.recordException(error)
            }
            2 -> {
                val viewModel = target as OpeningHoursViewModel
                // The message id is wrapped in an ArchitectureEvent before being posted, so
                // observers of genericError receive an event object rather than a bare id.
                viewModel.genericError.value = ArchitectureEvent(ErrorHandler.toGenericApiError(error).errorMessagesId)
            }
            3 -> {
                val activity = target as MapView
                Log.e("Error", "Failed to fetch service locations")
                error.printStackTrace()
                activity.crashlytics.recordException(error)
                // After logging and recording, the raw VolleyError is also shown to the user
                // through ErrorHelper.
                ErrorHelper.showGenericApiError(error, activity)
            }
            4 -> {
                // Only constructor 4 stores a function here. Because of erasure, the cast checks
                // only that target is a one-argument function.
                val errorHandling = target as (ApiErrorEntity) -> Unit
                errorHandling(ErrorHandler.toGenericApiError(error))
            }
        }
    }

    constructor(fragment: ProfileVerificationFragment) : this(0, fragment)
    constructor(activity: OfferDetailsView) : this(1, activity)
    constructor(viewModel: OpeningHoursViewModel) : this(2, viewModel)
    constructor(activity: MapView) : this(3, activity)
    constructor(errorHandling: (ApiErrorEntity) -> Unit) : this(4, errorHandling)
}
