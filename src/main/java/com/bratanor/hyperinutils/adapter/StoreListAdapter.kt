/*
 * Feeds a RecyclerView with store rows built from a fixed array, optionally mixed with localized
 * separator rows. The constructor and every filter result both go through updateVisibleStores,
 * which rebuilds the shared visibleRows list that getItemCount, getItemViewType and
 * onBindViewHolder all read. View types 0, 1 and 2 tie each row class to its layout and holder, so
 * getItemViewType and onCreateViewHolder must change together. Taps on store rows reach the
 * onClick callback through the item holder.
 */
package com.bratanor.hyperinutils.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.interfaces.LocalizedSorter
import com.bratanor.hyperinutils.models.Store

class StoreListAdapter(private val stores: Array<StoreRow>,
                       private val context: Context,
                       private val showSeparators: Boolean = false,
                       private val onClick: (store: Store) -> Unit) :
        RecyclerView.Adapter<StoreListViewHolder>(),
        Filterable {

    /**
     * Rows in display order; cleared and refilled in place rather than replaced, so the adapter
     * always reads one list.
     */
    private val visibleRows = mutableListOf<StoreRowViewModel>()
    private val boldTypeface: Typeface = Typeface.createFromAsset(context.assets, context.resources.getString(R.string.bold_font))
    private val lightTypeface: Typeface = Typeface.createFromAsset(context.assets, context.resources.getString(R.string.bold_font))

    /**
     * Property initializers run in textual order, so both typefaces exist before the first rebuild
     * can need them.
     */
    init {
        updateVisibleStores(stores, visibleRows)
    }

    private fun updateVisibleStores(rows: Array<StoreRow>, collection: MutableList<StoreRowViewModel>) {
        collection.clear()
        // Empty input yields a single placeholder row, so getItemCount returns 1, not 0; a filter
        // matching nothing shows the no-content text.
        if (rows.isNotEmpty()) {
            val sorter = BratanorLanguageHelper.getSorter(context)
            if (showSeparators) {
                // The sorter returns store rows and separator keys interleaved in display order;
                // entries of any other type are dropped.
                for (entry in sorter.sortAndAddKeys(rows.toList())) {
                    if (entry is StoreRow) {
                        collection.add(entry)
                    } else if (entry is LocalizedSorter.SeparatorKey) {
                        val typeface = if (context.resources.getBoolean(R.bool.store_list_separator_is_bold)) {
                            boldTypeface
                        } else {
                            lightTypeface
                        }
                        collection.add(SeparatorRow(entry.key, typeface))
                    }
                }
            } else {
                collection.addAll(sorter.sort(rows.toList()))
            }
        } else {
            val noContents = context.getString(R.string.no_content)
            collection.add(NoStoresRow(noContents))
        }
    }

    override fun getFilter(): Filter {
        // Each filter gets the full constructor array rather than visibleRows, so a new query
        // never narrows an already filtered set.
        return BratanorFilter(stores, { filtered ->
            updateVisibleStores((filtered as List<StoreRow>).toTypedArray(), visibleRows)
            this@StoreListAdapter.notifyDataSetChanged()
        })
    }

    override fun getItemCount(): Int {
        return visibleRows.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (visibleRows[position]) {
            is StoreRow -> 1
            is SeparatorRow -> 0
            is NoStoresRow -> 2
        }
    }

    /**
     * The casts hold only while both view-type mappings agree, since RecyclerView passes a holder
     * created for this position's type.
     */
    override fun onBindViewHolder(holder: StoreListViewHolder, position: Int) {
        if (holder is StoreRowViewHolder) {
            holder.bind(visibleRows[position] as StoreRow, onClick)
        } else if (holder is SeparatorRowViewHolder) {
            holder.bind(visibleRows[position] as SeparatorRow)
        } else if (holder is EmptyRowViewHolder) {
            holder.bind(visibleRows[position] as NoStoresRow)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                        inflater, R.layout.store_list_separator, parent, false)
                return SeparatorRowViewHolder(binding)
            }
            1 -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                        inflater, R.layout.store_list_item, parent, false)
                return StoreRowViewHolder(binding)
            }
            else -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                        inflater, R.layout.store_list_empty, parent, false)
                return EmptyRowViewHolder(binding)
            }
        }
    }
}
