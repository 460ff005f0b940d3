/*
 * Adapts the alphabetical list converter for ListableAndFilterable items. It starts with an empty
 * list and the main_font typeface and shows no banner. Titles and headers become ListableEmptyRow
 * placeholders, and each item is built as a ListableRow with the empty drawable. It also creates
 * ListableSeparator rows and an EmptyText row with the no_content string.
 */
package com.bratanor.hyperinutils.adapter

import android.content.Context
import android.graphics.Typeface
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.interfaces.ListableAndFilterable

class ListableAlphabeticalListConverter<T : ListableAndFilterable>(context: Context) : AlphabeticalListConverter<T>(
        listOf(),
        Typeface.createFromAsset(context.assets, context.resources.getString(R.string.main_font)),
        context,
        true
) {
    override fun bannerNeeded(): Boolean {
        return false
    }

    override fun createTitle(sectionTitle: String?): ListItem<out T> {
        return ListableEmptyRow<T>()
    }

    override fun createHeader(s: String?): ListItem<out T> {
        return ListableEmptyRow<T>()
    }

    override fun createRow(sortable: T): ListItem<T> {
        return ListableRow(sortable, context, R.drawable.empty)
    }

    override fun createSeparator(current: String): ListItem<out T> {
        return ListableSeparator<T>(current)
    }

    override fun createEmptyRow(): ListItem<out T> {
        return EmptyText(context.getString(R.string.no_content))
    }
}
