/*
 * Gives every activity subclass a lazily fetched shopping center proxy. The application context
 * must implement CommunicatorInterface, or the first access throws ClassCastException.
 */
package com.bratanor.lannorio.activity

import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

abstract class BratanorActivity : DefaultBratanorActivity() {
    val shoppingCenterProxy: ShoppingCenterProxyInterface by lazy {
        (applicationContext as CommunicatorInterface).getShoppingCenterProxy()
    }

}
