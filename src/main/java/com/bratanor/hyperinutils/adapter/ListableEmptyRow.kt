/*
 * A placeholder row with no item that reports the HEADER row type; the converter uses it for
 * titles and headers. getView inflates listable_empty_row anew each time and ignores the recycled
 * view.
 */
package com.bratanor.hyperinutils.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.interfaces.ListableAndFilterable

class ListableEmptyRow<T : ListableAndFilterable> : ListItem<Nothing> {

    override fun getViewType(): ListItem.RowType {
        return ListItem.RowType.HEADER
    }

    override fun getItem(): Nothing? {
        return null
    }

    override fun getView(inflater: LayoutInflater, view: View?, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.listable_empty_row, parent, false)
    }
}
