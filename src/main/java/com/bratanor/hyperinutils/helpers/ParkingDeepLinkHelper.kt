/*
 * Wraps another deep-link helper: parking-benefit links with the app's own scheme get a parking
 * action, and every other link goes to the wrapped helper.
 */
package com.bratanor.hyperinutils.helpers

import android.app.Activity
import android.net.Uri
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

class ParkingDeepLinkHelper(
    private val defaultDeepLinkHelper: DeepLinkIntentInterface,
    val activityClass: Class<out DefaultBratanorActivity>?,
) :
    DeepLinkIntentInterface {

    override fun createTransaction(
        link: String,
        activity: Activity,
        shoppingCenterProxyInterface: ShoppingCenterProxyInterface,
        functionsList: Map<String, Function0<Unit>>?,
    ): Function0<Unit>? {
        val uri = Uri.parse(link)
        val appScheme = activity.getString(R.string.app_scheme)
        val transaction =
            if (appScheme == uri?.scheme && uri.host == "parking-benefit") {
                // A supplied map takes precedence; if it lacks a "parking-benefit" entry the
                // result is null and the link falls through to the default helper.
                if (functionsList != null) {
                    functionsList["parking-benefit"]
                } else {
                    ParkingDeepLinkAction(activity, this)
                }
            } else {
                null
            }
        return transaction ?: defaultDeepLinkHelper.createTransaction(
            link,
            activity,
            shoppingCenterProxyInterface,
            functionsList
        )
    }
}
