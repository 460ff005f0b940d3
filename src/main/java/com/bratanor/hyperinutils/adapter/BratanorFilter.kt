/*
 * Filters a fixed array with a case-insensitive substring match of the constraint against the
 * texts of each BratanorFilterable item, then passes the items that match to a callback.
 */
package com.bratanor.hyperinutils.adapter

import android.widget.Filter
import java.util.Locale

class BratanorFilter<T>(private val items: Array<T>, private val onFilter: (List<T>) -> Unit) : Filter() {

    override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
        val results = Filter.FilterResults()

        results.values = items.filter {
            var good: Boolean
            // Items that are not BratanorFilterable always pass the filter.
            if (it is BratanorFilterable) {
                // Both sides are lowercased with Locale.ROOT. An empty constraint is contained in
                // any text, so an item then passes if it has at least one text.
                val found = it.filterableTexts.filter { text -> text.lowercase(Locale.ROOT).contains(constraint.toString().lowercase(Locale.ROOT)) }
                good = found.any()
            } else {
                good = true
            }
            good
        }
        results.count = (results.values as List<*>).size
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults) {
        // onFilter is not called when no item passes.
        if (results.count > 0) {
            onFilter(results.values as List<T>)
        }
    }
}
