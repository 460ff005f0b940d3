package app.network.listeners

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Error listener wrapper; whatever the kind, the wrapped listener always receives the error.
 */
class TokenRegistrationErrorListener(
    @JvmField val errorListener: Response.ErrorListener,
    // Selects the behaviour: 1 logs the token registration failure first, anything else only forwards the error
    @JvmField val kind: Int
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        when (kind) {
            0 -> errorListener.onErrorResponse(error)
            1 -> {
                // Logged before forwarding, so the entry appears even if the wrapped listener
                // throws.
                Log.e("Token Error", "Failed to register device token to server")
                errorListener.onErrorResponse(error)
            }
            else -> errorListener.onErrorResponse(error)
        }
    }
}
