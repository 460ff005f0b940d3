/*
 * Shared sealed base for the adapter's row view holders.
 */
package com.bratanor.hyperinutils.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

sealed class StoreListViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
