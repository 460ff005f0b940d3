package com.bratanor.hyperinutils.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bratanor.hyperinutils.R

/**
 * The text a list shows when it has no rows; it carries no item.
 */
class EmptyText(val text: String) : ListItem<Nothing> {

    /**
     * A new row is inflated on every call; the recycled view is ignored.
     */
    override fun getView(inflater: LayoutInflater, view: View?, parent: ViewGroup?): View {
        val row = inflater.inflate(R.layout.simple_list_item, parent, false) as TextView
        row.text = text
        return row
    }

    /**
     * This row counts as a header row, not an item row.
     */
    override fun getViewType() = ListItem.RowType.HEADER

    override fun getItem(): Nothing? = null
}
