/*
 * Volley error listener that hands every error to the wrapped listener unchanged; kind does not
 * alter the outcome.
 */
package app.network.listeners

import com.android.volley.Response
import com.android.volley.VolleyError

class PassthroughErrorListener(
    @JvmField val errorListener: Response.ErrorListener,
    @JvmField val kind: Int
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        when (kind) {
            0 -> errorListener.onErrorResponse(error)
            else -> errorListener.onErrorResponse(error)
        }
    }
}
