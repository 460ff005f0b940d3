/*
 * Turns each of the shopping center's ordered links into a drawer entry. Each entry opens
 * GenericWebViewActivity with the link's address and title in its extras, so the result follows
 * orderedLinks and is empty when there are no links.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import android.os.Bundle
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.models.ShoppingCenter

object LinksMenuItemCreator : StyledMenuItemCreator {
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter): List<DrawerListItem.Builder> {
        return shoppingCenter.orderedLinks.map { link ->
            DrawerListItem.Builder.create(0)
                    .apply {
                        // A null or empty imageURL skips both calls, so such links get no id or
                        // remote icon set.
                        if (link.imageURL?.isNotEmpty() == true) {
                            id(link.id)
                            icon(link.imageURL)
                        }
                    }
                    .icon(R.drawable.ic_external_content)
                    .text(link.title)
                    .destination(GenericWebViewActivity::class.java)
                    .extras(
                            Bundle().apply {
                                // The activity gets the target under the key url and the heading
                                // under the key title; the title is also the row's text.
                                putString("url", link.linkURL)
                                putString("title", link.title)
                            }
                    )
        }
    }
}
