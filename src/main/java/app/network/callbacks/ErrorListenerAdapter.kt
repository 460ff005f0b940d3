/*
 * Wraps a Volley error listener and forwards every error to it unchanged; only kind 0 also logs a
 * failed search request first.
 */
package app.network.callbacks

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

class ErrorListenerAdapter(private val errorListener: Response.ErrorListener, private val kind: Int) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) = when (kind) {
        0 -> {
            Log.e("Search Error", "Failed to send search sent to server")
            errorListener.onErrorResponse(error)
        }
        else -> errorListener.onErrorResponse(error)
    }

}
