/*
 * Sealed base for data-binding row holders; it hands the binding's root view to RecyclerView.
 */
package com.bratanor.hyperinutils.holder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

sealed class ListViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root)
