/*
 * Shows a list of Offer objects as data-bound cards in a RecyclerView. Each holder converts its
 * Offer through toLatestItem and toCardData into the card_component layout, passes the shared
 * ImageHelper in as the binding's handler, and forwards taps to the listener. The adapter also
 * acts as the blur listener for that ImageHelper, so blurred images come back through
 * onBlurredImageReceived.
 */
package com.bratanor.hyperinutils.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.BR
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.BlurHelper
import com.bratanor.hyperinutils.helpers.ImageHelper
import com.bratanor.hyperinutils.models.Offer
import com.bratanor.hyperinutils.models.toCardData
import com.bratanor.hyperinutils.models.toLatestItem

class OffersListAdapter(
    private var offers: List<Offer>,
    val listener: (Offer) -> (Unit),
    var context: Context
) : RecyclerView.Adapter<OffersListAdapter.OfferItemHolder>(),
    BlurHelper.BlurImageListener {

    override fun getItemCount(): Int = offers.size
    /**
     * One ImageHelper serves every card. The cast requires context to be an Activity; otherwise
     * construction throws ClassCastException.
     */
    var handler = ImageHelper(context as Activity, this as BlurHelper.BlurImageListener)

    /**
     * Posts the drawable to the UI thread, whichever thread delivers it, and does nothing for a
     * null view.
     */
    override fun onBlurredImageReceived(view: ImageView?, drawable: Drawable?) {
        (context as Activity).runOnUiThread { view?.setImageDrawable(drawable) }
    }

    override fun onBindViewHolder(holder: OfferItemHolder, position: Int) {
        holder.bind(offers[position], handler);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferItemHolder {
        val binding : ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.card_component, parent, false)
        return OfferItemHolder(binding);
    }

    inner class OfferItemHolder(binding : ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        val binding : ViewDataBinding;

        init {
            this.binding = binding;
        }

        fun bind(item: Offer, handler: ImageHelper) {
            binding.setVariable(BR.componentItem, item.toLatestItem().toCardData());
            binding.setVariable(BR.handler, handler);
            binding.executePendingBindings();
            itemView.setOnClickListener { listener(item) }
        }
    }
}
