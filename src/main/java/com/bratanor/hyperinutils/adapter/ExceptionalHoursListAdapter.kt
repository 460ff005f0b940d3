/*
 * Lists exceptional opening hours as a flat sequence of rows built once at construction. Each
 * entry becomes a divider carrying its reason, followed by a caption row. An optional final row is
 * a call to action linking to more information. getItemViewType maps each row's class to a number,
 * onCreateViewHolder turns that number into a holder and layout, and onBindViewHolder casts the
 * row back by holder type, so all three must agree.
 */
package com.bratanor.hyperinutils.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.holder.CallToActionRowViewHolder
import com.bratanor.hyperinutils.holder.DividerRowViewHolder
import com.bratanor.hyperinutils.holder.ListViewHolder
import com.bratanor.hyperinutils.holder.TextCaptionRowViewHolder
import com.bratanor.hyperinutils.models.CallToActionData
import com.bratanor.hyperinutils.models.DividerData
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourEntity
import com.bratanor.hyperinutils.models.TextCaptionData
import com.bratanor.hyperinutils.models.toTextCaptionData
import com.bratanor.hyperinutils.viewmodels.CallToActionRowViewModel
import com.bratanor.hyperinutils.viewmodels.RowViewModel

class ExceptionalHoursListAdapter(private val exceptionalOpeningHours: List<ExceptionalOpeningHourEntity>, val context: Context, private val showSeeMore: Boolean = false)
    : RecyclerView.Adapter<ListViewHolder>() {
    private val rows: List<RowViewModel>
    init {
        val mutableRows = mutableListOf<RowViewModel>()
        // Example: two entries give four rows in the order divider, caption, divider, caption; an
        // empty list gives no rows unless the call to action is added.
        exceptionalOpeningHours.forEach { item ->
            mutableRows.add(DividerData(item.reason))
            mutableRows.add(item.toTextCaptionData(context))
        }

        if (showSeeMore) {
            val callToActionData = CallToActionData(
                    ContextCompat.getDrawable(context, R.drawable.ic_contact_web)!!,
                    context.getString(R.string.opening_hours_see_more_information_link_text)
            )
            val showAllHandler = AddSeeMoreInformationCallToActionHandler(this)
            mutableRows.add(CallToActionRowViewModel(callToActionData, showAllHandler))
        }

        // Rows are fixed after init, so entries later added to or removed from the input list do
        // not show up.
        rows = mutableRows
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int {
        val item = rows[position]

        // The numbers 0, 1 and 2 must match the cases in onCreateViewHolder; any row that is
        // neither a caption nor a divider is treated as a call to action.
        return when (item) {
            is TextCaptionData -> 1
            is DividerData -> 0
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        when (holder) {
            is TextCaptionRowViewHolder -> holder.bind(rows[position] as TextCaptionData)
            is DividerRowViewHolder -> holder.bind(rows[position] as DividerData)
            is CallToActionRowViewHolder -> holder.bind(rows[position] as CallToActionRowViewModel)
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> DividerRowViewHolder(DataBindingUtil.inflate(inflater, R.layout.divider_component, parent, false))
            1 -> TextCaptionRowViewHolder(DataBindingUtil.inflate(inflater, R.layout.text_caption_component, parent, false))
            else -> CallToActionRowViewHolder(DataBindingUtil.inflate(inflater, R.layout.call_to_action_component, parent, false))
        }
    }
}
