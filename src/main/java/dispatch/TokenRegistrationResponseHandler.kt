package dispatch

import com.android.volley.Response
import listeners.TokenRegistrationCallbacks

/**
 * Success listener of the token registration request: tells the callbacks which token the
 * server now has.
 */
class TokenRegistrationResponseHandler(
    private val token: String,
    private val callbacks: TokenRegistrationCallbacks
) : Response.Listener<String> {

    override fun onResponse(response: String?) {
        // The response body is ignored. Any success counts as registration of this token.
        callbacks.onTokenRegistered(token)
    }
}
