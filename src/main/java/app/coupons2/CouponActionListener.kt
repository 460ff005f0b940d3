/*
 * Logs whether a coupon was redeemed (mode 0) or opened (any other mode), then passes the
 * response, which must be a String, to successListener.
 */
package app.coupons2

import android.util.Log
import com.android.volley.Response

class CouponActionListener constructor(private val couponId: String, private val successListener: (String) -> Unit, private val mode: Int) : Response.Listener<Any?> {
    override fun onResponse(response: Any?) {
        if (mode == 0)
            Log.d("Coupons", "Coupon $couponId is redeemed")
        else Log.d("Coupons", "Coupon $couponId is opened")
        successListener.invoke(response as String)
    }
}
