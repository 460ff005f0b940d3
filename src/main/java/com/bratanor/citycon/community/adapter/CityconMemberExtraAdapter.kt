/*
 * Shows a list of MemberExtraItem values in a RecyclerView, one data-bound row per item, and
 * reports taps to the caller. onCreateViewHolder inflates the row layout, onBindViewHolder passes
 * the item at that position to the holder, and the holder puts the item into the binding and
 * connects the row click to listener.
 */
package com.bratanor.citycon.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bratanor.citycon.community.BR
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.data.MemberExtraItem

class CityconMemberExtraAdapter(
    private val items: List<MemberExtraItem>,
    val listener: (MemberExtraItem) -> Unit
) :
    RecyclerView.Adapter<CityconMemberExtraAdapter.MemberExtraItemHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MemberExtraItemHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): MemberExtraItemHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.citycon_member_extra_item, parent, false
        )
        return MemberExtraItemHolder(binding)
    }

    inner class MemberExtraItemHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MemberExtraItem) {
            binding.setVariable(BR.cityconMemberExtraItem, item)
            // Forces the binding to apply now rather than on the next frame, so the row is drawn
            // with this item straight away.
            binding.executePendingBindings()
            // The click lambda is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener { listener(item) }
        }
    }
}
