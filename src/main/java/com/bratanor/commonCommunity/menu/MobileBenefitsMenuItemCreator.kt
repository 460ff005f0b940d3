/*
 * Builds the drawer menu entries for the mobile benefits section of a shopping center. The result
 * holds at most one builder. listOfNotNull drops the null branch, so when coupons are disabled the
 * caller gets an empty list. The single entry uses id 0 with the coupons icon and label, and opens
 * MobileBenefitsView.
 */
package com.bratanor.commonCommunity.menu

import android.content.Context
import com.bratanor.commonCommunity.R
import com.bratanor.commonCommunity.activity.MobileBenefitsView
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.menu.StyledMenuItemCreator
import com.bratanor.hyperinutils.models.ShoppingCenter

object MobileBenefitsMenuItemCreator : StyledMenuItemCreator {
    override fun createItemsBuilders(
            applicationContext: Context,
            shoppingCenter: ShoppingCenter
    ): List<DrawerListItem.Builder> {
        // The coupons entry is only shown when the shopping center has coupons enabled
        return listOfNotNull(
                if (shoppingCenter.isCouponsEnabled)
                    DrawerListItem.Builder.create(0)
                            .icon(R.drawable.ic_coupons)
                            .text(applicationContext.getString(R.string.menu_coupons))
                            .destination(MobileBenefitsView::class.java)
                else null
        )

    }
}
