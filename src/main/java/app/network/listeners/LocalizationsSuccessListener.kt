/*
 * Volley success listener: kind 0 expects Localizations, other kinds UserDocumentsDto; the checked
 * response goes to the callback.
 */
package app.network.listeners

import com.android.volley.Response
import com.bratanor.hyperinutils.models.Localizations
import com.bratanor.user.model.UserDocumentsDto

@Suppress("UNCHECKED_CAST")
class LocalizationsSuccessListener<T>(
    @JvmField val successListener: (T) -> Unit,
    // Selects the expected response: 0 localizations, anything else user documents
    @JvmField val kind: Int
) : Response.Listener<T> {

    override fun onResponse(response: T) {
        when (kind) {
            // A mismatched response type throws here, so the callback is not called.
            0 -> successListener(response as Localizations as T)
            else -> successListener(response as UserDocumentsDto as T)
        }
    }
}
