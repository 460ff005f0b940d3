package app.network.listeners

import android.util.Log
import com.android.volley.Response
import com.bratanor.user.model.UserDocumentsDto

/**
 * The kind must match the request's response type, otherwise the cast throws before the callback
 * runs.
 */
class DocumentsSuccessListener(
    @JvmField val successListener: (Any?) -> Unit,
    // Selects the expected response: 0 feedback string, anything else user documents
    @JvmField val kind: Int
) : Response.Listener<Any> {

    override fun onResponse(response: Any) {
        when (kind) {
            0 -> {
                val text = response as String
                Log.d("Feedback", "Sent feedback to server")
                successListener(text)
            }
            else -> successListener(response as UserDocumentsDto)
        }
    }
}
