/*
 * Binds a SeparatorRow into a data-bound store list row.
 */
package com.bratanor.hyperinutils.adapter

import androidx.databinding.ViewDataBinding
import com.bratanor.hyperinutils.BR

class SeparatorRowViewHolder(private val binding: ViewDataBinding) : StoreListViewHolder(binding) {
    fun bind(separator: SeparatorRow) {
        binding.setVariable(BR.separator, separator)
        // Flushes the bindings now so the row draws with its values.
        binding.executePendingBindings()
    }
}
