package app.dispatch

import android.util.Log
import com.android.volley.Response

/**
 * Logs a finished loyalty request and runs the caller's callback: a deleted profile (by community
 * id) or the sent acceptance of documents (by their ids).
 */
class DispatchResponseListener private constructor(
    private val message: String,
    private val tag: String,
    private val listener: (String) -> Unit,
) : Response.Listener<String> {

    /**
     * The profile callback takes no argument, so it is wrapped to drop the response.
     */
    constructor(communityId: String, listener: () -> Unit) :
        this("user profile $communityId is deleted", "Loyalty profile", { listener() })

    constructor(acceptedIds: List<Long>, listener: (String) -> Unit) :
        this("Documents $acceptedIds acceptance status sent", "UserDocuments", listener)

    /**
     * Only the documents callback receives the response body.
     */
    override fun onResponse(response: String) {
        Log.d(tag, message)
        listener(response)
    }
}
