/*
 * Casts a Volley response to Coupons when kind is 0, or to LunchMenus for any other kind, and
 * passes it unchanged to successListener; a response of the wrong type throws ClassCastException.
 */
package app.coupons2

import com.android.volley.Response
import com.bratanor.commonCommunity.models.Coupons
import com.bratanor.hyperinutils.models.LunchMenus

class LunchSuccessListener constructor(private val successListener: (Any?) -> Unit, private val kind: Int) : Response.Listener<Any?> {

    override fun onResponse(response: Any?) {
        when (kind) {
            0 -> {
                val responseImage = response as Coupons
                successListener.invoke(responseImage)
            }
            else -> {
                val responseImage = response as LunchMenus
                successListener.invoke(responseImage)
            }
        }
    }
}
