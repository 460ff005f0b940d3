/*
 * Forwards Volley errors to a wrapped listener; kinds other than 0 and 1 first log the failed
 * profile deletion's HTTP status.
 */
package app.network.listeners

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

class ProfileDeletionErrorListener(
    @JvmField val errorListener: Response.ErrorListener,
    // Selects the behaviour: 0 and 1 forward the error, anything else logs the profile deletion failure first
    @JvmField val kind: Int
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        when (kind) {
            0 -> errorListener.onErrorResponse(error)
            1 -> errorListener.onErrorResponse(error)
            else -> {
                // networkResponse is null when no response arrived, so the log shows null rather
                // than throwing.
                Log.d(
                    "Loyalty profile",
                    "user profile deletion failed with code ${error.networkResponse?.statusCode}"
                )
                errorListener.onErrorResponse(error)
            }
        }
    }
}
