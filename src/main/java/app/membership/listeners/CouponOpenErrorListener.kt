package app.membership.listeners

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel
import com.bratanor.commonCommunity.repositories.CouponRepository
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler

/**
 * Shared error listener; the constructor fixes kind, and onErrorResponse casts target back.
 */
class CouponOpenErrorListener private constructor(private val kind: Int, private val target: Any) : Response.ErrorListener {

    /** Mobile images failed to load: the activity keeps its built-in images. */
    constructor(activity: DefaultBratanorActivity) : this(0, activity)

    /** Sign-up failed: a taken or invalid phone number, or a generic sign-up error. */
    constructor(viewModel: ConfirmNumberViewModel) : this(1, viewModel)

    /** Opening a coupon failed: the fetch flag is cleared and the mapped error handed on. */
    constructor(errorHandling: (ApiErrorEntity) -> Unit) : this(2, errorHandling)

    /**
     * Only the constructors set kind: 0 for an activity, 1 for a sign-up view model, 2 for a
     * coupon error callback. The casts below rely on that pairing.
     */
    override fun onErrorResponse(error: VolleyError) {
        when (kind) {
            0 -> Log.e("App", "Mobile images loading failed: ${error.message}")
            1 -> {
                val viewModel = target as ConfirmNumberViewModel
                // The sign-up button is enabled again whatever the error.
                viewModel.buttonEnabled.value = true
                val apiError = ErrorHandler.toGenericApiError(error, R.string.common_community_error_sign_up)
                when {
                    // A conflict (409) naming the phone means the number is taken. A 400 naming it
                    // means the number is invalid. Any other error shows the mapped message.
                    apiError.statusCode == 409 && apiError.responseMessage.contains("Phone") ->
                        viewModel._phoneNumberExists.value = ArchitectureEvent(true)
                    apiError.statusCode == 400 && apiError.responseMessage.contains("Phone") ->
                        viewModel._phoneNumberInvalid.value = ArchitectureEvent(true)
                    else -> viewModel._genericError.value = ArchitectureEvent(apiError.errorMessagesId)
                }
            }
            else -> {
                // The lambda's type is erased at runtime, so this cast cannot be checked.
                @Suppress("UNCHECKED_CAST")
                val errorHandling = target as (ApiErrorEntity) -> Unit
                // The flag is cleared first, so the callback already sees no fetch in progress.
                CouponRepository.fetchInProgress = false
                errorHandling(ErrorHandler.toGenericApiError(error))
            }
        }
    }
}
