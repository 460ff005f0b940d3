/*
 * Volley success listener that casts the response to the type chosen by kind and hands it to the
 * wrapped callback.
 */
package app.network.listeners

import android.util.Log
import com.android.volley.Response
import com.bratanor.user.model.UserDocumentsDto

@Suppress("UNCHECKED_CAST")
class DocumentsSuccessListener<T>(
    @JvmField val successListener: (T) -> Unit,
    // Selects the expected response: 0 feedback string, anything else user documents
    @JvmField val kind: Int
) : Response.Listener<T> {

    override fun onResponse(response: T) {
        when (kind) {
            0 -> {
                // Kind 0 requires a String response; any other type fails this cast before the log
                // line runs.
                val text = response as String
                Log.d("Feedback", "Sent feedback to server")
                successListener(text as T)
            }
            else -> successListener(response as UserDocumentsDto as T)
        }
    }
}
