/*
 * Turns a link string into a deferred action: web links open in GenericWebViewActivity, app-scheme
 * links with a known host start their route or a custom action, and anything else gives null.
 */
package com.bratanor.hyperinutils.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

object DefaultDeepLinkHelper : DeepLinkIntentInterface {

    /**
     * Bratanor deep link scheme:
     *      - "{app_scheme}://offers"
     *      - "{app_scheme}://news"
     */
    internal val routes: Map<String, Class<out DefaultBratanorActivity>> = mapOf(
            "offers" to OffersView::class.java,
            "news" to EventsView::class.java,
    )

    override fun createTransaction(link: String, activity: Activity, shoppingCenterProxyInterface: ShoppingCenterProxyInterface, customDeeplinkActionMap: Map<String, Function0<Unit>>?): Function0<Unit>? {
        if (URLUtil.isNetworkUrl(link)) {
            return StartActivityAction(activity, Intent(activity, GenericWebViewActivity::class.java).apply {
                putExtra("url", link)
                putExtra("title", " ")
            })
        } else {
            val deepLinkUri = Uri.parse(link)
            // The scheme must equal the app_scheme string and the host must be a routes key, so
            // "{app_scheme}://offers" passes while an unknown host returns null.
            val schemeId = activity.getString(R.string.app_scheme)
            return if (deepLinkUri != null
                    && schemeId == deepLinkUri.scheme
                    && routes.keys.contains(deepLinkUri.host)
            ) {
                // A non-empty custom map replaces route starts entirely, so a host in routes but
                // missing from the map, say news when only offers is mapped, yields null.
                if (customDeeplinkActionMap == null || customDeeplinkActionMap.isEmpty())
                    DeepLinkStartActivityAction(activity, deepLinkUri)
                else
                    customDeeplinkActionMap[deepLinkUri.host]
            } else
                null
        }
    }
}
