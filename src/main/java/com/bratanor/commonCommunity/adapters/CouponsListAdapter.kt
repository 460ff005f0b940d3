/*
 * Shows a RecyclerView list that mixes coupon cards and date headers. onCreateNonEmptyViewHolder
 * picks a layout and holder from the view type. onBindNonEmptyViewHolder then casts the dataset
 * entry at the same position to the matching model, so each entry in mDataset must agree with the
 * view type reported for it. Coupon cards are filled through data binding with an ImageHelper,
 * which reports blurred images back to this adapter; the adapter then applies them on the UI
 * thread.
 */
package com.bratanor.commonCommunity.adapters

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.commonCommunity.BR
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.RecyclerListAdapter
import com.bratanor.hyperinutils.helpers.BlurHelper
import com.bratanor.hyperinutils.helpers.ImageHelper
import com.bratanor.hyperinutils.holder.CouponsDateHolder
import com.bratanor.hyperinutils.interfaces.DynamicRecyclerHeaderItem
import com.bratanor.hyperinutils.interfaces.RecyclerHeaderItem
import com.bratanor.hyperinutils.interfaces.RecyclerItem
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.toCardData
import com.bratanor.hyperinutils.models.toLatestItem
import blur.MembershipDependencies

class CouponsListAdapter(mContext: Context) : RecyclerListAdapter<RecyclerItem>(mContext), BlurHelper.BlurImageListener {
    /**
     * Created with this adapter as its blur listener, so finished blur results arrive in
     * onBlurredImageReceived; the context is passed on as an Activity.
     */
    var imageHelper: ImageHelper = ImageHelper(mContext as Activity?, this)
    override fun onCreateNonEmptyViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder? {
        val holder: RecyclerView.ViewHolder
        // View type 2 is a coupon card, anything else is a date header
        if (type == 2) {
            val binding: ViewDataBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.card_component,
                    parent,
                    false
                )
            holder = CouponItemHolder(binding)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.benefit_validity_header, parent, false)
            holder = CouponsDateHolder(view)
        }
        return holder
    }

    override fun onBindNonEmptyViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is CouponItemHolder) {
            // The entry at a coupon-card position is taken to be a CouponEntity; any other type
            // there throws ClassCastException.
            val entity = mDataset[position] as CouponEntity
            holder.bind(entity, imageHelper)
        } else {
            val item: RecyclerHeaderItem = mDataset[position] as RecyclerHeaderItem
            // Only dynamic headers update the holder; a plain RecyclerHeaderItem binds nothing
            // here, so the header view keeps whatever it was inflated or recycled with.
            if (item is DynamicRecyclerHeaderItem<*>) {
                @Suppress("UNCHECKED_CAST")
                (item as DynamicRecyclerHeaderItem<Any?>).updateHolder(holder, item.getObject())
            }
        }
    }

    /**
     * Declared inner so bind can read mContext for the app name and coupon-end label strings.
     */
    inner class CouponItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CouponEntity, handler: ImageHelper) {
            // The entity goes through two conversions, toLatestItem with the app name and then
            // toCardData with the coupon_ends text, and the result fills the layout's
            // componentItem variable.
            binding.setVariable(
                BR.componentItem, item.toLatestItem(mContext.getString(R.string.app_name)).toCardData(
                    mContext.getString(R.string.coupon_ends)
                )
            )
            binding.setVariable(BR.handler, handler)
            // Applies the bindings now instead of on the next frame, so a recycled card does not
            // briefly show the previous coupon.
            binding.executePendingBindings()
        }

    }

    override fun onBlurredImageReceived(view: ImageView?, drawable: Drawable?) {
        // A null view drops the result. Otherwise a MembershipDependencies runnable built from the
        // view and drawable is run on the Activity's UI thread, so the view is touched there
        // whatever thread reports the result.
        view?.let {
           (mContext as Activity).runOnUiThread(
               MembershipDependencies(
                   it,
                   drawable,
                   0
               )
           )
        }
    }
}
