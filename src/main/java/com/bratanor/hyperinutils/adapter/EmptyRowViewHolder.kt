/*
 * Puts a no-stores row's info into the binding and applies it at once, not on the next frame.
 */
package com.bratanor.hyperinutils.adapter

import androidx.databinding.ViewDataBinding
import com.bratanor.hyperinutils.BR

class EmptyRowViewHolder(private val binding: ViewDataBinding) : StoreListViewHolder(binding) {
    fun bind(noStoresRow: NoStoresRow) {
        binding.setVariable(BR.info, noStoresRow.info)
        binding.executePendingBindings()
    }
}
