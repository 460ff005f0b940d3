/*
 * Binds a DividerData item to a divider row's layout through data binding and applies it at once,
 * before the row is drawn.
 */
package com.bratanor.hyperinutils.holder

import androidx.databinding.ViewDataBinding
import com.bratanor.hyperinutils.BR
import com.bratanor.hyperinutils.models.DividerData

class DividerRowViewHolder(private val binding: ViewDataBinding) : ListViewHolder(binding) {
    fun bind(item: DividerData) {
        binding.setVariable(BR.divider, item)
        binding.executePendingBindings()
    }
}
