/*
 * Binds a HeaderData item to a header row's layout through data binding and applies it at once,
 * before the row is drawn.
 */
package com.bratanor.hyperinutils.holder

import androidx.databinding.ViewDataBinding
import com.bratanor.hyperinutils.BR
import com.bratanor.hyperinutils.models.HeaderData

class HeaderRowViewHolder(private val binding: ViewDataBinding) : ListViewHolder(binding) {

    fun bind(item: HeaderData) {
        binding.setVariable(BR.headerItem, item)
        binding.executePendingBindings()
    }
}
