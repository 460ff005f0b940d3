/*
 * Supplies one drawer entry with the offers icon and a localized label that opens OffersView.
 * StyledMenuItemCreator's default four-argument method then applies the icon-hiding and bold
 * flags.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.models.ShoppingCenter

object OffersMenuItemCreator : StyledMenuItemCreator {

    /**
     * The label is read from applicationContext string resources on every call.
     */
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        return listOf(
            DrawerListItem.Builder.create(0)
                .icon(R.drawable.ic_tips_et_benefits)
                .text(applicationContext.getString(R.string.menu_offers))
                .destination(OffersView::class.java)
        )
    }
}
