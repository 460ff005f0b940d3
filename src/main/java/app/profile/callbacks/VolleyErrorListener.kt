/*
 * Routes a Volley request failure to one of four handlers chosen at construction. Each constructor
 * stores its receiver in target with a kind code, and onErrorResponse casts target back by that
 * code. Kind 0 shows a generic API error for a fragment. Kind 1 posts a profile-deletion error to
 * a view model. Kind 2 converts the error for a supplied callback. Kind 3 logs and reports a
 * store-loading failure on the map screen.
 */
package app.profile.callbacks

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment
import com.bratanor.citycon.community.viewmodels.MyProfileViewModel
import com.bratanor.commonCommunity.repositories.CouponRepository
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.map.activity.MapView
import com.bratanor.user.helper.LoyaltyErrorHandler
import kotlin.Pair

class VolleyErrorListener : Response.ErrorListener {
    private val target: Any
    private val kind: Int

    constructor(fragment: ParkingBenefitFragment) {
        target = fragment
        kind = 0
    }

    constructor(viewModel: MyProfileViewModel) {
        target = viewModel
        kind = 1
    }
    constructor(errorHandling: (ApiErrorEntity) -> Unit) {
        target = errorHandling
        kind = 2
    }
    constructor(mapView: MapView) {
        target = mapView
        kind = 3
    }

    override fun onErrorResponse(volleyError: VolleyError) {
        when (kind) {
            0 -> {
                val fragment = target as ParkingBenefitFragment
                // activity is null when the fragment is detached, so nothing is shown then.
                fragment.activity?.let { activity -> ErrorHelper.showGenericApiError(volleyError, activity) }
            }
            1 -> {
                val viewModel = target as MyProfileViewModel
                // The pair's first value is the message string resource. Its second value selects
                // between two events: the logout event, which pairs the fixed failure title with
                // that message, and the plain error event carrying only the message.
                val profileDeletionErrorState = LoyaltyErrorHandler.getProfileDeletionError(volleyError)
                val errorStringRes = profileDeletionErrorState.first
                if (profileDeletionErrorState.second) {
                    viewModel._profileDeleteLogout.postValue(ArchitectureEvent(Pair(R.string.loyalty_profile_deletion_failure_title, errorStringRes)))
                } else {
                    viewModel._profileDeleteError.postValue(ArchitectureEvent(errorStringRes))
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val errorHandling = target as (ApiErrorEntity) -> Unit
                // The repository's in-progress flag is cleared before the callback runs, so the
                // callback already sees no fetch in progress.
                CouponRepository.fetchInProgress = false
                errorHandling.invoke(ErrorHandler.toUserApiError(volleyError))
            }
            3 -> {
                val mapView = target as MapView
                Log.e("Error", "Failed to parse stores")
                volleyError.printStackTrace()
                // The error is printed, recorded through the map view's crashlytics instance, and
                // then shown to the user with mapView as the context.
                mapView.crashlytics.recordException(volleyError)
                ErrorHelper.showGenericApiError(volleyError, mapView)
            }
        }
    }
}
