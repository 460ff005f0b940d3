package com.bratanor.hyperinutils.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.ListView

object NestedScrollViewTool {

    /**
     * Sets the list view height to the measured height of all its items plus the dividers between them.
     */
    fun getListViewSize(myListView: ListView) {
        // With no adapter the layout params are left untouched.
        val myListAdapter: ListAdapter = myListView.adapter ?: return
        var totalHeight = 0
        for (size in 0 until myListAdapter.count) {
            val listItem: View = myListAdapter.getView(size, null, myListView)
            // Unspecified measure specs (0, 0) let each item report its natural height.
            listItem.measure(0, 0)
            totalHeight += listItem.measuredHeight
        }

        val params: ViewGroup.LayoutParams = myListView.layoutParams
        // Dividers sit only between items, e.g. 3 items of 50px with 2px dividers give 150 + 2*2 =
        // 154. An empty adapter yields a negative divider term.
        params.height = totalHeight + myListView.dividerHeight * (myListAdapter.count - 1)
        myListView.layoutParams = params
    }

}
