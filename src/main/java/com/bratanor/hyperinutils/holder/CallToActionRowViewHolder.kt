/*
 * Binds a call-to-action row to its layout, passing the row's data and its handler as two separate
 * binding variables.
 */
package com.bratanor.hyperinutils.holder

import androidx.databinding.ViewDataBinding
import com.bratanor.hyperinutils.BR
import com.bratanor.hyperinutils.viewmodels.CallToActionRowViewModel

class CallToActionRowViewHolder(private val binding: ViewDataBinding) : ListViewHolder(binding){

    fun bind(item: CallToActionRowViewModel) {
        binding.setVariable(BR.callToActionItem, item.callToActionData)
        binding.setVariable(BR.callToActionHandler, item.callToActionHandler)
        // Applies the variables now rather than on the next frame, so a recycled row shows the new
        // item at once.
        binding.executePendingBindings()
    }
}
