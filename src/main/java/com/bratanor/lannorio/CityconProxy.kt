/*
 * Process-wide singleton that sets up activity toolbars and fills a shared map from localized menu
 * labels to toolbar icon drawables. Both companion factories create the instance on first use with
 * the given context, attach a ShoppingCenterProxyInterface and refill iconsMap on every call.
 * Later calls reuse the first instance and the context it was built with.
 */
package com.bratanor.lannorio

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.common.base.Strings
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.helpers.ToolbarHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

class CityconProxy(val context: Context) {

    private var shoppingCenterProxy: ShoppingCenterProxyInterface? = null

    /**
     * Keys are resolved through the stored context, so they follow its language; repeated calls
     * overwrite the same keys, and LinkedHashMap keeps the first insertion order.
     */
    fun setIconsMap() {
        iconsMap[context.getString(R.string.citycon_menu_eat_text)] = R.drawable.ic_restaurant_toolbar_icon
        iconsMap[context.getString(R.string.citycon_menu_info_text)] = R.drawable.ic_info_toolbar_icon
        iconsMap[context.getString(R.string.citycon_menu_stores_text)] = R.drawable.ic_stores_toolbar_icon
        iconsMap[context.getString(R.string.citycon_menu_offers_text)] = R.drawable.ic_offers_toolbar_icon
        iconsMap[context.getString(R.string.citycon_menu_latest_text)] = R.drawable.ic_latest_toolbar_icon
        iconsMap[context.getString(R.string.citycon_menu_my_membership_text)] = R.drawable.ic_mymembership_toolbar_icon
    }

    fun setupToolbar(
        defaultBratanorActivity: DefaultBratanorActivity,
        title: String?,
        isBack: Boolean,
        isSubMenu: Boolean,
        toolbar: Toolbar?,
        ic_back: Drawable?,
        ic_menu: Drawable?
    ) {
        // A null toolbar makes the whole call do nothing.
        if (toolbar != null) {
            defaultBratanorActivity.setSupportActionBar(toolbar)
            // The !! relies on setSupportActionBar just above having installed an action bar.
            defaultBratanorActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(isBack)
            defaultBratanorActivity.supportActionBar!!.setDisplayShowHomeEnabled(isBack)
            // The built-in title is hidden because the title text goes into the toolbar's own
            // toolbar_title view, which must exist and be a TextView.
            defaultBratanorActivity.supportActionBar!!.setDisplayShowTitleEnabled(false)
            val textViewTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
            // A null or empty title leaves the view's current text in place.
            if (!Strings.isNullOrEmpty(title)) {
                textViewTitle.text = title
            }
            // Only the menu icon is tinted with this color; a null icon skips the tint.
            val color = context.resources.getColor(R.color.back_icon_secondary_color)
            ic_menu?.setTint(color)
            ToolbarHelper.addNavigationIcon(
                ic_menu, isBack, isSubMenu, toolbar,
                null, context
            )
        }
    }

    companion object {
        private var instance: CityconProxy? = null

        /**
         * Lives in the companion, so every caller shares one map.
         */
        var iconsMap: MutableMap<String, Int> = LinkedHashMap()

        fun getInstance(context: Context): CityconProxy {
            if (instance == null)
                instance = CityconProxy(context)
            // The proxy comes from the application context, which must implement
            // CommunicatorInterface; it is fetched only while none is set.
            if (instance!!.shoppingCenterProxy == null
            ) instance!!.shoppingCenterProxy = (context.applicationContext as CommunicatorInterface).getShoppingCenterProxy();
            instance!!.setIconsMap()
            return instance!!
        }

        fun getInstancefromShoppingCenterProxy(
            context: Context,
            shoppingCenterProxy: ShoppingCenterProxyInterface
        ): CityconProxy {
            if (instance == null)
                instance = CityconProxy(context)
            // Unlike getInstance, this always replaces any proxy already attached.
            instance!!.shoppingCenterProxy = shoppingCenterProxy
            instance!!.setIconsMap()
            return instance!!
        }
    }
}
