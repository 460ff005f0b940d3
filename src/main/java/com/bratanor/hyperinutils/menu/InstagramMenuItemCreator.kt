/*
 * Supplies the drawer entry that opens InstagramView, but only when the isInstagramVisible boolean
 * resource is true. Otherwise it contributes nothing to the menu.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.InstagramView
import com.bratanor.hyperinutils.models.ShoppingCenter

object InstagramMenuItemCreator : DefaultMenuItemCreator {
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean, importantStyleEnabled: Boolean): List<DrawerListItem.Builder> {
        // The flag is read from resources on every call, so resource qualifiers such as locale or
        // configuration can switch the entry on or off.
        return if (applicationContext.resources.getBoolean(R.bool.isInstagramVisible)) {
            listOf(DrawerListItem.Builder.create(0)
                    .icon(R.drawable.ic_instagram)
                    .text(applicationContext.getString(R.string.menu_instagram))
                    .destination(InstagramView::class.java)
                    .bold(bold)
            )
        } else {
            // Returning an empty list rather than null lets callers concatenate the results of all
            // creators without null checks.
            listOf()
        }
    }
}
