/*
 * Volley success listener that casts the response by kind, 0 to NewsCount, 1 to MobileLifts, any
 * other value to String, then forwards it.
 */
package app.network.listeners

import com.android.volley.Response
import com.bratanor.app.data.models.NewsAndOffersCount
import com.bratanor.hyperinutils.models.MobileLifts

@Suppress("UNCHECKED_CAST")
class MultiSuccessListener<T>(
    @JvmField val successListener: (T) -> Unit,
    // Selects the expected response: 0 news count, 1 mobile lifts, anything else a string
    @JvmField val kind: Int
) : Response.Listener<T> {

    override fun onResponse(response: T) {
        when (kind) {
            // Example: kind 2 or -1 both take the String branch.
            0 -> successListener(response as NewsAndOffersCount.NewsCount as T)
            1 -> successListener(response as MobileLifts as T)
            else -> successListener(response as String as T)
        }
    }
}
