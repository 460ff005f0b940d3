package app.network.listeners

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Error listener wrapper; kind only decides whether the failure is logged, the error is always
 * forwarded.
 */
class FeedbackErrorListener(
    @JvmField val errorListener: Response.ErrorListener,
    // Selects the behaviour: 0 logs the feedback failure first, anything else only forwards the error
    @JvmField val kind: Int
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        when (kind) {
            0 -> {
                Log.e("Feedback Error", "Failed to send feedback to server")
                errorListener.onErrorResponse(error)
            }
            else -> errorListener.onErrorResponse(error)
        }
    }
}
