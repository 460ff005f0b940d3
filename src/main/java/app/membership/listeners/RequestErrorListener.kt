/*
 * Volley error listener that branches on the runtime type of b1, with c cast to the type its
 * constructor paired with it. The branches cover a code-verification request, a coupon redemption
 * that is forwarded to another listener, a coupon fetch that is logged and recorded in
 * Crashlytics, and a shopping-center fetch that hands the activity the webservice's current data.
 */
package app.membership.listeners

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.commonCommunity.data.CouponsWebservice
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice
import com.bratanor.hyperinutils.helpers.ErrorHandler

class RequestErrorListener private constructor(
    private val b1: Any,
    private val c: Any
) : Response.ErrorListener {

    constructor(b1: CodeVerificationModel, c: String) : this(b1 as Any, c as Any)
    constructor(b1: DefaultBratanorActivity, c: ShoppingCenterWebservice) : this(b1 as Any, c as Any)
    /**
     * The string-first constructors still store the webservice or listener as b1, so the when
     * dispatches on it.
     */
    constructor(c: String, b1: CouponsWebservice) : this(b1 as Any, c as Any)
    constructor(c: String, b1: Response.ErrorListener) : this(b1 as Any, c as Any)

    override fun onErrorResponse(error: VolleyError) {
        when (b1) {

            is CodeVerificationModel -> {
                val code = c as String
                b1.buttonEnabled.value = true
                val errorEntity = ErrorHandler.toGenericApiError(error)
                // Only a 400 status whose message contains the code counts as a rejected request;
                // any other status or message becomes a generic error.
                if (errorEntity.statusCode == 400 && errorEntity.responseMessage.contains(code)) {
                    b1._verificationRequestSent.value = ArchitectureEvent(false)
                } else {
                    b1._genericError.value = ArchitectureEvent(errorEntity.errorMessagesId)
                }
            }

            is Response.ErrorListener -> {
                val couponCode = c as String
                Log.e("Coupons Error", "Failed to redeem coupon $couponCode")
                b1.onErrorResponse(error)
            }

            is CouponsWebservice -> {
                val couponCode = c as String
                val errorMessage =
                    "Failed to get coupon $couponCode ${error.message}${error.networkResponse?.data?.let { String(it) }}"
                Log.e("Coupons Error", errorMessage)
                FirebaseCrashlytics.getInstance().recordException(Exception(errorMessage))
            }

            is DefaultBratanorActivity -> {
                val shoppingCenterWebservice = c as ShoppingCenterWebservice
                Log.e("MALLAPP", "Failed to fetch Shopping Center data")
                b1.handleShoppingCenterResponse(shoppingCenterWebservice.getCurrentShoppingCenterData())
            }
        }
    }
}
