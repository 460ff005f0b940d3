/*
 * Produces a heading row for the same list as ListableRow: it inflates listable_separator, writes
 * the given text and reports SEPARATOR as its type.
 */
package com.bratanor.hyperinutils.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.interfaces.ListableAndFilterable
import com.percolate.caffeine.ViewUtils

class ListableSeparator<out T : ListableAndFilterable>(val text: String) : ListItem<Nothing> {

    override fun getView(inflater: LayoutInflater, view: View?, group: ViewGroup?): View {
        val row = inflater.inflate(R.layout.listable_separator, group, false)
        val text = ViewUtils.findViewById(row, R.id.text) as TextView
        text.text = this.text

        return row
    }

    override fun getViewType() = ListItem.RowType.SEPARATOR

    /**
     * A separator wraps no data item, so getItem always returns null.
     */
    override fun getItem(): Nothing? = null
}
