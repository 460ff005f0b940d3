package app.network.listeners

import com.android.volley.Response
import com.bratanor.hyperinutils.models.Localizations
import com.bratanor.user.model.UserDocumentsDto

/**
 * Success listener whose cast is picked by kind; a mismatched response type throws
 * ClassCastException.
 */
class LocalizationsSuccessListener(
    @JvmField val successListener: (Any?) -> Unit,
    // Selects the expected response: 0 localizations, anything else user documents
    @JvmField val kind: Int
) : Response.Listener<Any> {

    override fun onResponse(response: Any) {
        when (kind) {
            0 -> successListener(response as Localizations)
            else -> successListener(response as UserDocumentsDto)
        }
    }
}
