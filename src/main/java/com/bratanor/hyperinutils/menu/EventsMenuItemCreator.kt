/*
 * Supplies one drawer entry that opens EventsView, labelled from string resources. No resource
 * flag hides it.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.models.ShoppingCenter

object EventsMenuItemCreator : StyledMenuItemCreator {
    /**
     * The shoppingCenter argument is not read, so the result is the same for every center: a new
     * list holding exactly one builder on each call.
     */
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        return listOf(DrawerListItem.Builder.create(0)
                .icon(R.drawable.ic_news_et_events)
                .text(applicationContext.getString(R.string.menu_events))
                .destination(EventsView::class.java))
    }
}
