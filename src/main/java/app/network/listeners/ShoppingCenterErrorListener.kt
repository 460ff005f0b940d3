/*
 * For any kind but 0, also resets shared ShoppingCenterWebservice state: clears the in-progress
 * flag and fails every queued request with the same error.
 */
package app.network.listeners

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice

class ShoppingCenterErrorListener(
    @JvmField val errorListener: Response.ErrorListener,
    // Selects the behaviour: 0 only forwards the error, anything else also fails the queued shopping center requests
    @JvmField val kind: Int
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        when (kind) {
            0 -> errorListener.onErrorResponse(error)
            else -> {
                ShoppingCenterWebservice.requestInProgress = false

                errorListener.onErrorResponse(error)

                // Each queued pair's second element receives the error; clearing afterwards keeps
                // a later failure from notifying them again.
                ShoppingCenterWebservice.pendingRequests.forEach {
                    it.second.onErrorResponse(error)
                }
                ShoppingCenterWebservice.pendingRequests.clear()
            }
        }
    }
}
