/*
 * Splits a flat list into groups, each started by an item of the given row type and holding the
 * items after it until the next such item.
 */
package com.bratanor.hyperinutils.helpers

import com.bratanor.hyperinutils.adapter.ListItem

fun <T : Any> split(items: List<ListItem<T>>, type: ListItem.RowType): List<ListItemGroup<T>> {
    val result = mutableListOf<ListItemGroup<T>>()
    var currentGroup = ListItemGroup<T>(null)

    items.forEach {
        if (it.viewType == type) {
            if (currentGroup.header == null && currentGroup.getItems().isNotEmpty()) {
                result.add(currentGroup)
            }

            currentGroup = ListItemGroup(it)
            result.add(currentGroup)
        } else {
            currentGroup.addItem(it)
        }
    }

    // Only true when no header item appeared, so the headerless group then holds every item; empty
    // input returns an empty list.
    if (currentGroup.getItems().isNotEmpty() && result.isEmpty()) {
        result.add(currentGroup)
    }

    return result
}
