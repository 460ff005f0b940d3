/*
 * Defines how a deep-link host is turned into a deferred action for an activity; the host names it
 * knows are constants in the companion object.
 */
package com.bratanor.hyperinutils.interfaces

import android.app.Activity

interface DeepLinkIntentInterface {

    /**
     * The actions map defaults to null and the returned function is nullable, so callers must
     * check it before invoking it.
     */
    fun createTransaction(host: String, activity: Activity, shoppingCenterProxy: ShoppingCenterProxyInterface, actions: Map<String, () -> Unit>? = null): (() -> Unit)?

    companion object {
        const val COUPONS_HOST = "mobile-benefits"
        const val OFFERS_HOST = "offers"
        const val PARKING_BENEFITS_HOST = "parking-benefit"
        const val EVENTS_HOST =  "news"
    }
}
