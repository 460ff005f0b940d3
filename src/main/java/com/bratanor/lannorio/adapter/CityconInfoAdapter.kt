/*
 * Shows a fixed list of info items, binding each one into the citycon_info_item layout through its
 * data binding variable. A row tap hands the bound item to listener.
 */
package com.bratanor.lannorio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.lannorio.BR
import com.bratanor.lannorio.R
import com.bratanor.lannorio.data.CityconInfoItem

class CityconInfoAdapter(
    private val items: List<CityconInfoItem>,
    val listener: (CityconInfoItem) -> Unit) :
    RecyclerView.Adapter<CityconInfoAdapter.InfoItemHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: InfoItemHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoItemHolder {
        return InfoItemHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.citycon_info_item,
                parent,
                false))
    }

    inner class InfoItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CityconInfoItem) {
            binding.setVariable(BR.cityconInfoItem, item)
            // Applies the binding now rather than on the next frame, so a recycled row never shows
            // its previous item's data.
            binding.executePendingBindings()
            // The listener is set on each bind, so a recycled row reports the item it currently
            // shows.
            itemView.setOnClickListener { listener(item) }
        }
    }

}
