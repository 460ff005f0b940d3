package verification

import com.android.volley.Response
import com.bratanor.user.model.VerificationDto

/**
 * Hands a verification answer to the caller's callback.
 */
class VerificationResponseListener(private val successListener: (VerificationDto) -> Unit) :
    Response.Listener<VerificationDto> {
    /**
     * Every answer goes to the callback unchanged; failures never arrive here.
     */
    override fun onResponse(response: VerificationDto) = successListener(response)
}
