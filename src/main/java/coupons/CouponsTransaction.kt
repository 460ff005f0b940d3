package coupons

import android.app.Activity
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

/**
 * The coupons deep link: opens the coupon list through the proxy, which wraps it in the login
 * when nobody is logged in.
 */
class CouponsTransaction(
    private val activity: Activity,
    private val shoppingCenterProxy: ShoppingCenterProxyInterface
) : () -> Unit {
    override fun invoke() {
        // If the proxy returns a null intent, nothing starts and the deep link does nothing.
        shoppingCenterProxy.getCouponsIntent(activity)?.let { activity.startActivity(it) }
    }
}
