/*
 * Binds a TextCaptionData item to a caption row's layout through data binding and applies it at
 * once, before the row is drawn.
 */
package com.bratanor.hyperinutils.holder

import androidx.databinding.ViewDataBinding
import com.bratanor.hyperinutils.BR
import com.bratanor.hyperinutils.models.TextCaptionData

class TextCaptionRowViewHolder(private val binding: ViewDataBinding) : ListViewHolder(binding) {

    fun bind(item: TextCaptionData) {
        binding.setVariable(BR.textCaptionDataItem, item)
        binding.executePendingBindings()
    }
}
