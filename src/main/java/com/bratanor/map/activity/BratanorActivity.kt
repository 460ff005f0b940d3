/*
 * Abstract activity base giving subclasses the shopping-center proxy held by the application
 * object.
 */
package com.bratanor.map.activity

import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

abstract class BratanorActivity : DefaultBratanorActivity() {

    /**
     * Resolved once, on first access; the application context must implement CommunicatorInterface
     * or the cast throws.
     */
    private val shoppingCenterProxyLazy by lazy {
        (applicationContext as CommunicatorInterface).shoppingCenterProxy
    }

    val shoppingCenterProxy: ShoppingCenterProxyInterface
        get() = shoppingCenterProxyLazy
}
