/*
 * Builds a list row view for one ListableAndFilterable item. getView inflates the listable_row
 * layout, picks the icon from a URL, then a drawable resource, then the placeholder, and fills up
 * to three text lines. getViewType tags the row as an ITEM, and getItem hands back the wrapped
 * item.
 */
package com.bratanor.hyperinutils.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.interfaces.ListableAndFilterable
import com.percolate.caffeine.ViewUtils
import com.squareup.picasso.Picasso

class ListableRow<T : ListableAndFilterable>(private val listable: T, context: Context, private val placeholderResId: Int) : ListItem<T> {

    override fun getView(inflater: LayoutInflater, view: View?, group: ViewGroup?): View {
        val row = inflater.inflate(R.layout.listable_row, group, false)

        val icon = ViewUtils.findViewById(row, R.id.icon) as ImageView
        // A URL wins only when it is non-null and non-empty. Picasso shows placeholderResId while
        // loading and scales the image to fit the view without cropping.
        if (listable.iconUrl != null && listable.iconUrl!!.isNotEmpty()) {
            Picasso.get()
                .load(listable.iconUrl)
                .placeholder(placeholderResId)
                .fit().centerInside()
                .into(icon)
        } else if (listable.iconResId != null) {
            val resource = listable.iconResId!!
            icon.setImageResource(resource)
        } else {
            // With neither a URL nor a resource id, the placeholder is shown directly.
            icon.setImageResource(placeholderResId)
        }

        val text = ViewUtils.findViewById(row, R.id.display_text) as TextView
        text.text = listable.displayText

        /* Set up the second row of Listable info */
        if (listable.secondDisplayText != null) {
            // The second and third lines are set visible only for non-null text; otherwise they
            // keep the layout's own visibility.
            val rowView = ViewUtils.findViewById(row, R.id.display_text_second_row) as TextView
            rowView.visibility = View.VISIBLE
            rowView.text = listable.secondDisplayText
        }

        /* Set up the third row of Listable info */
        if (listable.thirdDisplayText != null) {
            val rowView = ViewUtils.findViewById(row, R.id.display_text_third_row) as TextView
            rowView.visibility = View.VISIBLE
            rowView.text = listable.thirdDisplayText
        }

        return row
    }

    override fun getViewType() = ListItem.RowType.ITEM

    override fun getItem(): T = this.listable
}
