package com.bratanor.hyperinutils.communicator

import android.content.Context

import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.menu.DefaultMenuItemCreator
import com.bratanor.hyperinutils.menu.EventsMenuItemCreator
import com.bratanor.hyperinutils.menu.FacebookMenuItemCreator
import com.bratanor.hyperinutils.menu.FeedbackMenuItemCreator
import com.bratanor.hyperinutils.menu.InstagramMenuItemCreator
import com.bratanor.hyperinutils.menu.LanguagesMenuItemCreator
import com.bratanor.hyperinutils.menu.LinksMenuItemCreator
import com.bratanor.hyperinutils.menu.LunchMenuItemCreator
import com.bratanor.hyperinutils.menu.MapMenuItemCreator
import com.bratanor.hyperinutils.menu.NewsletterMenuItemCreator
import com.bratanor.hyperinutils.menu.OffersMenuItemCreator
import com.bratanor.hyperinutils.menu.OpeningHoursMenuItemCreator
import com.bratanor.hyperinutils.menu.SeparatorMenuItemCreator
import com.bratanor.hyperinutils.menu.StoresMenuItemCreator
import com.bratanor.hyperinutils.models.ShoppingCenter

/**
 * Default implementation of the [MenuProxyInterface].
 * This component has to be initialized with the needed [DefaultMenuItemCreator]s and is used to load the menu items.
 */
class DefaultMenuComponent @JvmOverloads constructor(
        private val applicationContext: Context,
        private val orderedMenuItemCreators: List<DefaultMenuItemCreator>,
        private val showHiddenItems: Boolean = false
) : MenuProxyInterface {

    /**
     * The icon setting is read once per call, so every creator sees the same value; items keep the
     * creators' order and each creator may add zero or more items.
     */
    override fun getMenuItems(shoppingCenter: ShoppingCenter): List<DrawerListItem> {
        val menuIconsHidden = applicationContext.resources.getBoolean(R.bool.menuIconsHidden)
        val menuItems = mutableListOf<DrawerListItem>()
        orderedMenuItemCreators.forEach { itemCreator ->
            menuItems.addAll(itemCreator.createItems(applicationContext, shoppingCenter, showHiddenItems, menuIconsHidden))
        }
        // With an empty creator list the result is an empty menu.
        return menuItems
    }

    /**
     * Each call builds a new list, so reordering entries here changes the position of items in
     * every menu built from it.
     */
    companion object {
        /**
         * Obtains a list of [DefaultMenuItemCreator]s in a fixed standard order.
         * The Map [DefaultMenuItemCreator] uses the parameter [mapProxy].
         * The order in which the [DefaultMenuItemCreator]s are returned represents the order the items will be found
         * in the menu that will be created from them.
         */
        @JvmStatic
        fun getOrderedMenuItemCreators(mapProxy: MapProxyInterface): List<DefaultMenuItemCreator> {
            // The separator sits before the feedback and social entries, so they form one group
            // under its title; only the map creator depends on the proxy.
            return listOf(
                    OpeningHoursMenuItemCreator,
                    StoresMenuItemCreator,
                    OffersMenuItemCreator,
                    EventsMenuItemCreator,
                    LunchMenuItemCreator,
                    MapMenuItemCreator(mapProxy),
                    LinksMenuItemCreator,
                    SeparatorMenuItemCreator(R.string.menu_follow_us),
                    FeedbackMenuItemCreator,
                    FacebookMenuItemCreator,
                    InstagramMenuItemCreator,
                    NewsletterMenuItemCreator,
                    LanguagesMenuItemCreator()
            )
        }
    }
}
