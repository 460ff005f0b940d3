/*
 * Builds one drawer entry whose text is an optional string resource, optionally upper-cased. It
 * overrides the four-argument method directly, so oldOsSupport and supersized do not change it.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.models.ShoppingCenter
import java.util.Locale

class SeparatorMenuItemCreator @JvmOverloads constructor(@JvmField val titleResId: Int = -1, @JvmField val uppercase: Boolean = false) : DefaultMenuItemCreator{

    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, oldOsSupport: Boolean, supersized: Boolean): List<DrawerListItem.Builder> {

        // A titleResId of -1, the constructor default, yields an empty title instead of a resource
        // lookup.
        val title = if (titleResId != -1) {
            // Upper-casing uses the device default locale, so the result can differ between
            // locales.
            applicationContext.getString(titleResId).let { if(uppercase) it.uppercase(Locale.getDefault()) else it }
        } else ""

        return listOf(
            DrawerListItem.Builder.create(4)
                .text(title)
        )
    }
}
