/*
 * Collects items under an optional header; data-class equality and copy consider only header,
 * since items is outside the constructor.
 */
package com.bratanor.hyperinutils.helpers

import com.bratanor.hyperinutils.adapter.ListItem

data class ListItemGroup<T>(
    val header: ListItem<T>?
) {

    private val items = mutableListOf<ListItem<T>>()

    fun addItem(item: ListItem<T>) {
        items.add(item)
    }

    /**
     * Returns the live backing list, so callers' changes alter this group.
     */
    fun getItems(): MutableList<ListItem<T>> {
        return items
    }

}
