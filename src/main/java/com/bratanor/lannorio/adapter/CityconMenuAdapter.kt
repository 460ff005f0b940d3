/*
 * Shows the menu items as an endless list. Every adapter position maps to items[position % size].
 * The adapter tracks one selected index, setting the flag on the new item and clearing the old
 * one. Taps pass through onClick, which can veto the selection, while the public clickItem selects
 * directly. items must not be empty: init indexing and the modulo would both throw.
 */
package com.bratanor.lannorio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.lannorio.BR
import com.bratanor.lannorio.R
import com.bratanor.lannorio.data.MenuItem

class CityconMenuAdapter(val context: Context,
                         private val items: List<MenuItem>,
                         selectedPosition: Int = -1,
                         private val onClick: (MenuItem, Int) -> Boolean) :
    RecyclerView.Adapter<CityconMenuAdapter.NewMenuItemHolder>() {

    /**
     * -1 picks the middle item; with 5 items that is index 2.
     */
    var selectedItemPosition: Int = if (selectedPosition == -1) (items.size / 2) else selectedPosition
    /**
     * getItemCount returns Int.MAX_VALUE, so this is the only exposed count of real items.
     */
    val realItemsSize = items.size

    init {
        items[selectedItemPosition].selected = true
    }

    // Selects the clicked item only if it was not selected yet and the click handler accepts it
    private fun clickItem(item: MenuItem, position: Int) {
        // Tapping the already selected item does nothing, and onClick is not even called for it.
        if (!item.selected && onClick(item, position)) {
            // Maps an adapter position to a real index; with 5 items, position 1000003 gives 3.
            val selectedItemPosition = position % items.size
            item.selected = true
            if (this.selectedItemPosition != selectedItemPosition) {
                items[this.selectedItemPosition].selected = false
            }
            this.selectedItemPosition = selectedItemPosition
            // Rebinds all visible rows so both the cleared and the new selection show.
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike a tap, this skips onClick and also works when the item is already selected. position
     * may be an adapter position or a real index.
     */
    fun clickItem(position: Int) {
        val selectedItemPosition = position % items.size
        items[selectedItemPosition].selected = true
        if (this.selectedItemPosition != selectedItemPosition) {
            items[this.selectedItemPosition].selected = false
        }
        this.selectedItemPosition = selectedItemPosition
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewMenuItemHolder {

        return NewMenuItemHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.citycon_menu_item,
                parent,
                false))
    }

    override fun onBindViewHolder(holder: NewMenuItemHolder, position: Int) {
        holder.bind(items[position % items.size])
    }

    // Endless list: positions wrap around the real items
    override fun getItemCount() = Int.MAX_VALUE

    inner class NewMenuItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuItem) {
            binding.setVariable(BR.menuItem, item)
            binding.executePendingBindings()
            itemView.setOnClickListener {
                // Read at click time, because the row may have moved since binding. It is
                // NO_POSITION while a layout update is pending.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) clickItem(item, position)
            }
        }
    }
}
