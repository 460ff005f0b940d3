/*
 * Supplies one drawer entry that opens FeedbackView, with its label taken from string resources
 * and its bold flag taken from the caller.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.FeedbackView
import com.bratanor.hyperinutils.models.ShoppingCenter

object FeedbackMenuItemCreator : DefaultMenuItemCreator {
    override fun createItemsBuilders(
            applicationContext: Context,
            shoppingCenter: ShoppingCenter,
            bold: Boolean,
            importantStyleEnabled: Boolean
    ): List<DrawerListItem.Builder> {
        // The list always holds exactly one builder, because no resource flag is checked here. The
        // shoppingCenter and importantStyleEnabled arguments have no effect on the entry.
        return listOf(
                DrawerListItem.Builder.create(0)
                        .icon(R.drawable.ic_feedback)
                        .text(applicationContext.getString(R.string.menu_feedback))
                        .destination(FeedbackView::class.java)
                        .bold(bold)
        )
    }
}
