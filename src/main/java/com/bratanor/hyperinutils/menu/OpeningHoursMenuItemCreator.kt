/*
 * Supplies one drawer entry with the opening-hours icon and a localized label that opens
 * OpeningHoursView. StyledMenuItemCreator's default method then sets icon hiding and bold from its
 * flags.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.OpeningHoursView
import com.bratanor.hyperinutils.models.ShoppingCenter

object OpeningHoursMenuItemCreator : StyledMenuItemCreator {

    /**
     * The label is read from applicationContext string resources on every call.
     */
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        return listOf(
            DrawerListItem.Builder.create(0)
                .icon(R.drawable.ic_opening_hours)
                .text(applicationContext.getString(R.string.menu_opening_Hours))
                .destination(OpeningHoursView::class.java)
        )
    }
}
