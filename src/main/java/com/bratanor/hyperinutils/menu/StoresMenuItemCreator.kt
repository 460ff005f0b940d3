/*
 * Supplies one drawer entry with the stores icon and a localized label that opens StoresView.
 * StyledMenuItemCreator's default four-argument method then applies the icon-hiding and bold
 * flags.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.StoresView
import com.bratanor.hyperinutils.models.ShoppingCenter

object StoresMenuItemCreator : StyledMenuItemCreator {

    /**
     * The label is read from applicationContext string resources on every call.
     */
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        return listOf(
            DrawerListItem.Builder.create(0)
                .icon(R.drawable.ic_stores_et_services)
                .text(applicationContext.getString(R.string.menu_stores))
                .destination(StoresView::class.java)
        )
    }
}
