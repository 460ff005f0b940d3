/*
 * Handles a failed coupon-open request by logging a report of the error message and UTF-8 response
 * body, recording it through the webservice's crashlytics, and then handing the original error to
 * the wrapped errorListener.
 */
package app.coupons2

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.bratanor.commonCommunity.data.CouponsWebservice

class CouponOpenErrorListener constructor(private val couponId: String, private val webservice: CouponsWebservice, private val errorListener: Response.ErrorListener) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        val errorMessage = error.message
        val errorBody = error.networkResponse?.data?.toString(Charsets.UTF_8)

        // A null message or missing body appears as the text null in the report.
        val report = "Failed to open coupon $couponId $errorMessage$errorBody"
        Log.e("Coupons Error", report)
        webservice.crashlytics.recordException(Exception(report))

        errorListener.onErrorResponse(error)
    }
}
