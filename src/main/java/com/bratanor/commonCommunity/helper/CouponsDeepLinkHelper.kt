/*
 * Wraps another DeepLinkIntentInterface so that coupon links get their own transaction and every
 * other link goes to the wrapped helper. createTransaction builds a CouponsTransaction only for
 * matching coupon links and otherwise returns whatever the default helper returns, which may be
 * null.
 */
package com.bratanor.commonCommunity.helper

import android.app.Activity
import android.net.Uri

import com.bratanor.commonCommunity.R
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

import coupons.CouponsTransaction

class CouponsDeepLinkHelper constructor(defaultDeepLinkHelper: DeepLinkIntentInterface) : DeepLinkIntentInterface {
    private val defaultHelper: DeepLinkIntentInterface = defaultDeepLinkHelper

    override fun createTransaction(link: String, activity: Activity, shoppingCenterProxyInterface: ShoppingCenterProxyInterface, paramAlert: Map<String, () -> Unit>?): (() -> Unit)? {
        val uri = Uri.parse(link)
        // A link must meet all three conditions here. For example, a link with the app's scheme
        // and host "mobile-benefits" still goes to the default helper when coupons are disabled
        // for the center.
        var transaction:(() -> Unit)? = if (activity.getString(R.string.app_scheme) == uri?.scheme
                && uri.host == "mobile-benefits"
                && shoppingCenterProxyInterface.isCouponsEnabled) {
            CouponsTransaction(activity, shoppingCenterProxyInterface)
        } else {
            null
        }
        if (transaction == null) {
            transaction = defaultHelper.createTransaction(link, activity, shoppingCenterProxyInterface, paramAlert)
        }
        return transaction

    }
}
