package com.bratanor.citycon.community.fragment

import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener

/**
 * A function object that hands any listener to the shared list kept by DefaultBratanorActivity.
 */
object ShoppingCenterListenerRegistrar : (ShoppingCenterListener) -> Unit {
    override fun invoke(shoppingCenterListener: ShoppingCenterListener) {
        DefaultBratanorActivity.addToShoppingCenterListeners(shoppingCenterListener)
    }
}
