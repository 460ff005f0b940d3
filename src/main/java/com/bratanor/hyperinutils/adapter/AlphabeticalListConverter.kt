package com.bratanor.hyperinutils.adapter

import android.content.Context
import android.graphics.Typeface
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.interfaces.LocalizedSorter
import com.bratanor.hyperinutils.interfaces.Sortable

/**
 * Turns items into list rows sorted in the order of the language in use: an optional banner
 * header, a title, then the rows, each run of one section key led by a separator when
 * showSeparators is set; no items give the empty row.
 */
abstract class AlphabeticalListConverter<T : Sortable>(
    val items: List<T>,
    val typeface: Typeface,
    val context: Context,
    val showSeparators: Boolean
) {
    /**
     * Override with false to drop the banner; the title then comes first.
     */
    open fun bannerNeeded(): Boolean = true

    abstract fun createTitle(sectionTitle: String?): ListItem<out T>

    abstract fun createHeader(s: String?): ListItem<out T>

    abstract fun createRow(sortable: T): ListItem<out T>

    abstract fun createSeparator(current: String): ListItem<out T>

    abstract fun createEmptyRow(): ListItem<out T>

    @Suppress("UNCHECKED_CAST")
    fun convert(sectionTitle: String?): List<ListItem<out T>> {
        val result = mutableListOf<ListItem<out T>>()
        if (bannerNeeded()) {
            // The banner precedes the title even when there are no items.
            result.add(createHeader(null))
        }
        result.add(createTitle(sectionTitle))
        // No items give banner, title and one empty row; the sorter is not called.
        if (items.isEmpty()) {
            result.add(createEmptyRow())
            return result
        }
        for (entry in BratanorLanguageHelper.getSorter(context).sortAndAddKeys(items)) {
            // Separator keys from the sorter are dropped when showSeparators is false.
            if (entry is LocalizedSorter.SeparatorKey) {
                if (showSeparators) result.add(createSeparator(entry.key))
            } else {
                // Any entry that is not a separator is treated as an item of T.
                result.add(createRow(entry as T))
            }
        }
        return result
    }
}
