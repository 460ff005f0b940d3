/*
 * Adapts a Kotlin function into a Volley success listener, casting the response by kind before
 * handing it on.
 */
package app.network.callbacks

import android.util.Log
import com.android.volley.Response
import com.bratanor.app.data.models.SearchResults
import com.bratanor.hyperinutils.models.OpeningHoursDataClassDto
import com.bratanor.user.model.UserDto

class SuccessListenerAdapter(private val successListener: (Any?) -> Unit, val kind: Int) :
    Response.Listener<Any?> {
    override fun onResponse(response: Any?) = when (kind) {
        0 -> {
            val results = response as SearchResults
            Log.d("Search", "search sent to server")
            successListener(results)
        }
        // Kind 1 passes the UserDto through; any other kind unwraps openingHours, and a mismatched
        // response type throws ClassCastException.
        1 -> successListener(response as UserDto)
        else -> successListener((response as OpeningHoursDataClassDto).openingHours)
    }

}
