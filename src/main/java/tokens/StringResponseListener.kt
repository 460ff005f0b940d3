package tokens

import com.android.volley.Response

/**
 * Ignores the answer of a request whose result nobody waits for, such as removing a device token.
 */
object StringResponseListener : Response.Listener<String> {
    /**
     * The body is discarded; Volley sends failures to a separate error listener.
     */
    override fun onResponse(response: String) = Unit
}
