/*
 * Adds a newsletter subscription entry when the news_letter_subscription_link_visible resource is
 * true. The entry opens GenericWebViewActivity on a subscription URL read from string resources,
 * and the one menu text string serves as both the row label and the page title.
 */
package com.bratanor.hyperinutils.menu

import android.content.Context
import android.os.Bundle
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.models.ShoppingCenter

object NewsletterMenuItemCreator : DefaultMenuItemCreator {
    override fun createItemsBuilders(applicationContext: Context, shoppingCenter: ShoppingCenter, bold: Boolean, importantStyleEnabled: Boolean): List<DrawerListItem.Builder> {
        return if (applicationContext.resources.getBoolean(R.bool.news_letter_subscription_link_visible)) {
            // The string is read once and reused through it, so the extras title and the row text
            // always match.
            applicationContext.getString(R.string.news_letter_subscription_link_menu_text).let {
                // Create is passed 1 here, while the social and feedback creators pass 0; what the
                // value means is handled in DrawerListItem.
                DrawerListItem.Builder.create(1)
                        .icon(R.drawable.ic_newsletter)
                        .extras(Bundle().apply {
                            // Both values come from resources, so the URL and label can change
                            // with the active locale.
                            putString("url", applicationContext.getString(R.string.news_letter_subscription_link))
                            putString("title", it)
                        })
                        .text(it)
                        .destination(GenericWebViewActivity::class.java)
                        .bold(bold)
            }
        } else {
            // A null item becomes an empty list through listOfNotNull, so a disabled newsletter
            // adds no row.
            null
        }.let { newsletterItem ->
            listOfNotNull(newsletterItem)
        }
    }
}
