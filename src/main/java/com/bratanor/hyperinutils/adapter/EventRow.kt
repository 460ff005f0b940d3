/*
 * Builds the list row view for one event, showing its title, intro text and an image. When the
 * event has an image URL, Picasso loads it, fitted and centered, with a placeholder shown
 * meanwhile. Otherwise the placeholder itself is shown, tinted.
 */
package com.bratanor.hyperinutils.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bratanor.hyperinutils.R
import com.percolate.caffeine.ViewUtils
import com.squareup.picasso.Picasso

class EventRow(mItem: EventRowViewModel) : ListItem<EventRowViewModel> {

    private val mItem: EventRowViewModel = mItem

    override fun getViewType(): ListItem.RowType = ListItem.RowType.ITEM

    override fun getView(inflater: LayoutInflater, view: View?, parent: ViewGroup): View {
        // A new row is inflated on every call; the passed-in view is never reused.
        val rowView = inflater.inflate(R.layout.events_list_item, parent, false)
        val titleView = ViewUtils.findViewById(rowView, R.id.title) as TextView
        val descriptionView = ViewUtils.findViewById(rowView, R.id.description) as TextView
        val imageView = ViewUtils.findViewById(rowView, R.id.image) as ImageView
        val placeholder = ContextCompat.getDrawable(rowView.context, R.drawable.im_news_events_placeholder)

        titleView.text = mItem.title
        descriptionView.text = mItem.intro

        // An empty image string, which the view model produces when the event has no images,
        // selects the placeholder branch.
        if (mItem.image.length > 0) {
            imageView.clearColorFilter()
            // The remote image is only requested when the placeholder drawable could be loaded.
            placeholder?.let {
                Picasso.get()
                        .load(mItem.image)
                        .placeholder(placeholder)
                        .fit()
                        .centerInside()
                        .into(imageView)
            }
        } else {
            placeholder?.setTint(rowView.context.getColor(R.color.placeholder_tint))
            imageView.setImageDrawable(placeholder)
        }
        return rowView
    }

    override fun getItem(): EventRowViewModel =  mItem


}
