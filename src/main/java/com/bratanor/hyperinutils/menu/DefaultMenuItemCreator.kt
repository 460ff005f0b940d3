/*
 * Turns a list of menu builders into finished drawer items. Implementers return DrawerListItem
 * builders, and the default createItems calls build() on each one in order, so callers can still
 * adjust the builders before building.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.models.ShoppingCenter

interface DefaultMenuItemCreator {
    fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean = false, importantStyleEnabled: Boolean = false): List<DrawerListItem.Builder>

    /**
     * The bold and importantStyleEnabled defaults of false are declared only here; overrides
     * receive whatever value the caller passes or this default. An empty builder list gives an
     * empty item list.
     */
    fun createItems(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean = false, importantStyleEnabled: Boolean = false): List<DrawerListItem> {
        return createItemsBuilders(applicationContext, shoppingCenter, bold, importantStyleEnabled).map { it.build() }
    }
}
