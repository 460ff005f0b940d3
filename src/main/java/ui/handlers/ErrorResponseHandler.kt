/*
 * Reacts to failed network requests in one of three ways. It shows a generic error, maps a sign-up
 * failure onto view-model events, or passes the error on to another listener. The constructor
 * fixes the kind and the target, and onErrorResponse switches on the kind.
 */
package ui.handlers

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.app.activity.MainView
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.helpers.ErrorHandler
import com.bratanor.hyperinutils.helpers.showGenericApiError

// Shared error listener; kind tells which kind of target was passed in.
class ErrorResponseHandler : Response.ErrorListener {
    val kind: Int
    val target: Any

    /**
     * Kind 2 is handled by the else branch, which forwards the error unchanged to the wrapped
     * listener.
     */
    constructor(errorListener: Response.ErrorListener) {
        kind = 2
        target = errorListener
    }

    constructor(mainView: MainView) {
        kind = 0
        target = mainView
    }

    constructor(viewModel: BecomeOneOfUsViewModel) {
        kind = 1
        target = viewModel
    }

    override fun onErrorResponse(volleyError: VolleyError) {
        when (kind) {
            0 -> {
                showGenericApiError(volleyError, target as MainView)
            }
            1 -> {
                val viewModel = target as BecomeOneOfUsViewModel
                val genericApiError = with(ErrorHandler) {
                    volleyError.toGenericApiError(R.string.common_community_error_sign_up)
                }
                val responseFromServer = genericApiError.responseMessage

                // The status code picks the event. 409 means an existing phone or email, and 400
                // means an invalid one. 412 means a profile update is required, and any other code
                // raises a generic error carrying the message id.
                when (genericApiError.statusCode) {
                    409 -> {
                        // firstLoad becomes false when the message contains "Phone", and
                        // checkEmail becomes false when it contains "Email". Both checks are
                        // case-sensitive, and phone wins when both words appear. For example, a
                        // message that mentions only Email leaves firstLoad true and fires
                        // email_exists.
                        viewModel.firstLoad = !responseFromServer.contains("Phone")
                        val checkEmail = !responseFromServer.contains("Email")

                        when {
                            !viewModel.firstLoad -> viewModel.phone_number_exists.value = ArchitectureEvent(true)
                            !checkEmail -> viewModel.email_exists.value = ArchitectureEvent(true)
                            else -> {}
                        }
                    }
                    400 -> {
                        // This repeats the 409 phone-then-email check but fires the invalid events
                        // instead.
                        viewModel.firstLoad = !responseFromServer.contains("Phone")
                        val checkEmail = !responseFromServer.contains("Email")

                        when {
                            !viewModel.firstLoad -> viewModel.phone_number_invalid.value = ArchitectureEvent(true)
                            !checkEmail -> viewModel.email_invalid.value = ArchitectureEvent(true)
                            else -> {}
                        }
                    }
                    412 -> viewModel.profile_update_required.value = ArchitectureEvent(true)
                    else -> viewModel.generic_error.value = ArchitectureEvent(genericApiError.errorMessagesId)
                }

                // This runs after every status branch, so the progress bar is hidden whatever the
                // outcome.
                viewModel.showProgressBar.value = false
            }
            else -> {
                (target as Response.ErrorListener).onErrorResponse(volleyError)
            }
        }
    }
}
