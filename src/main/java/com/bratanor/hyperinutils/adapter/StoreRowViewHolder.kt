/*
 * Holds a data-bound store item view; each bind pushes the StoreRow into the layout's store
 * variable and routes taps on the swipe layout's surface view to the store-click callback.
 */
package com.bratanor.hyperinutils.adapter

import androidx.databinding.ViewDataBinding
import com.daimajia.swipe.SwipeLayout
import com.bratanor.hyperinutils.BR
import com.bratanor.hyperinutils.models.Store
import ui.MenuItemClickListener

class StoreRowViewHolder(private val binding: ViewDataBinding) : StoreListViewHolder(binding) {

    companion object {

        const val DEFAULT_VIEW_TYPE = 0

    }

    var stamp: Long = 0

    fun bind(store: StoreRow, onStoreClick: (store: Store) -> Unit) {
        binding.setVariable(BR.store, store)
        binding.executePendingBindings()
        (itemView as SwipeLayout).surfaceView.setOnClickListener(MenuItemClickListener(this, onStoreClick, store))

    }


}
