package com.bratanor.login

import android.content.Context
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.login.activity.CityconLoginView

class CityconLoginProxy 
/**
 * Constructor of the current class. 
 * To retrieve instance use getInstance from CityconLoginProxy.
 *
 * @param context the current context
 */
constructor(val context: Context) {
    var shoppingCenterProxy: ShoppingCenterProxyInterface? = null
    /**
     * @return the login activity
     */
    val loginActivity: Class<out DefaultBratanorActivity>
        get() = CityconLoginView::class.java

    companion object {
        private var instance: CityconLoginProxy? = null
        /**
         * Lazy getInstance
         *
         * @param context the current context
         * @return the cityconLogin proxy instance
         */
        fun getInstance(context: Context): CityconLoginProxy {
            // One instance is kept for the process; the context passed on later calls is ignored
            // once the first one is stored.
            if (instance == null) {
                instance =
                    CityconLoginProxy(
                        context
                    )
            }
            // The proxy is filled lazily from the application, so the application context must
            // implement CommunicatorInterface or this cast throws ClassCastException.
            if (instance!!.shoppingCenterProxy == null) {
                instance!!.shoppingCenterProxy =
                    (context.applicationContext as CommunicatorInterface).shoppingCenterProxy
            }
            return instance!!
        }

        /**
         * @param context, the current context
         * @param shoppingCenterProxy, the shoppingCenterProxy instance
         * @return the cityconLogin proxy instance
         */
        fun getInstancefromShoppingCenterProxy(
            context: Context,
            shoppingCenterProxy: ShoppingCenterProxyInterface
        ): CityconLoginProxy {
            if (instance == null) {
                instance = CityconLoginProxy(context)
            }
            // Unlike getInstance, this always overwrites any proxy already set, so the most recent
            // caller wins.
            instance!!.shoppingCenterProxy = shoppingCenterProxy
            return instance!!
        }
    }
}
