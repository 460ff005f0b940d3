/*
 * Supplies one drawer entry that opens LunchView, but only when the isLunchVisible boolean
 * resource is true.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.LunchView
import com.bratanor.hyperinutils.models.ShoppingCenter

object LunchMenuItemCreator : StyledMenuItemCreator {
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        // The shoppingCenter argument is not read, so visibility depends only on the resource
        // flag.
        return if (applicationContext.resources.getBoolean(R.bool.isLunchVisible)) {
            listOf(
                    DrawerListItem.Builder.create(0)
                            .icon(R.drawable.ic_lunch)
                            .text(applicationContext.getString(R.string.lunch_menu))
                            .destination(LunchView::class.java)
            )
        } else {
            // When hidden, an empty list is returned, so the caller still gets a list and simply
            // adds no rows.
            listOf()
        }
    }
}
