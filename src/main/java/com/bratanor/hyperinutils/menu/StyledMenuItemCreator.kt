/*
 * Lets creators implement only a two-argument method. The default four-argument method calls it,
 * then sets icon hiding and bold on each returned builder.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.models.ShoppingCenter

interface StyledMenuItemCreator : DefaultMenuItemCreator {

    fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder>

    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, oldOsSupport: Boolean, supersized: Boolean): List<DrawerListItem.Builder> {
        return createItemsBuilders(applicationContext, shoppingCenter).map {
            // For example, supersized=true and oldOsSupport=false give a hidden icon with non-bold
            // text.
            it.iconHidden(supersized).bold(oldOsSupport)
        }
    }
}
