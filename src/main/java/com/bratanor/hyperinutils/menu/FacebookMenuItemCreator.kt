/*
 * Supplies one drawer entry that opens FacebookView. It always appears, and the caller's bold flag
 * is copied onto it.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.FacebookView
import com.bratanor.hyperinutils.models.ShoppingCenter

object FacebookMenuItemCreator : DefaultMenuItemCreator {
    /**
     * The shoppingCenter and importantStyleEnabled arguments are ignored. Only bold changes the
     * result, and it is forwarded unchanged, so callers that use createItems' default get a
     * non-bold entry.
     */
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean, importantStyleEnabled: Boolean): List<DrawerListItem.Builder> {
        return listOf(DrawerListItem.Builder.create(0)
                .icon(R.drawable.ic_facebook)
                .text(applicationContext.getString(R.string.menu_facebook))
                .destination(FacebookView::class.java)
                .bold(bold))
    }
}
