package errors

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Drops the error of a request whose failure changes nothing for the user.
 */
object IgnoreErrorListener : Response.ErrorListener {
    /**
     * One shared instance. It holds no state, so requests can reuse it.
     */
    override fun onErrorResponse(error: VolleyError) = Unit
}
