package app.network.listeners

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.ErrorHandler

/**
 * Holds either a forwarding listener or a handling function, and kind records which one target is.
 */
class ErrorHandlingListener : Response.ErrorListener {

    // Selects the behaviour: 0 to 2 forward to an error listener, 3 maps the error for a user API handler
    @JvmField
    val kind: Int

    // Either a Response.ErrorListener or the error handling function, depending on kind
    @JvmField
    val target: Any

    constructor(errorListener: Response.ErrorListener, kind: Int) {
        this.kind = kind
        target = errorListener
    }

    /**
     * Kind 3 marks target as the function, which the else branch expects.
     */
    constructor(errorHandling: (ApiErrorEntity) -> Unit) {
        kind = 3
        target = errorHandling
    }

    @Suppress("UNCHECKED_CAST")
    override fun onErrorResponse(error: VolleyError) {
        // A kind above 2 passed to the first constructor reaches the else branch with a listener
        // as target and fails the cast.
        when (kind) {
            0 -> (target as Response.ErrorListener).onErrorResponse(error)
            1 -> (target as Response.ErrorListener).onErrorResponse(error)
            2 -> (target as Response.ErrorListener).onErrorResponse(error)
            else -> {
                val errorHandling = target as (ApiErrorEntity) -> Unit
                // The error is converted to a user API error before the handler sees it.
                errorHandling(ErrorHandler.toUserApiError(error, true))
            }
        }
    }
}
