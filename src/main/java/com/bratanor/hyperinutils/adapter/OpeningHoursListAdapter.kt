/*
 * Turns opening-hours data into a fixed, flat list of typed rows for a RecyclerView. The
 * constructor builds every row once, in order: general hours, at most one call-to-action, then
 * each store's special hours. getItemViewType maps each row class to a number, onCreateViewHolder
 * inflates the matching data-bound layout for that number, and onBindViewHolder casts the row back
 * to the class its holder expects, so those three mappings must stay in step. Exceptional-hours
 * rows invoke callToActionClickAction with a store index, or with null for the general one.
 */
package com.bratanor.hyperinutils.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.ExceptionalOpeningHoursWebView
import com.bratanor.hyperinutils.holder.CallToActionRowViewHolder
import com.bratanor.hyperinutils.holder.DividerRowViewHolder
import com.bratanor.hyperinutils.holder.HeaderRowViewHolder
import com.bratanor.hyperinutils.holder.ListViewHolder
import com.bratanor.hyperinutils.holder.TextCaptionRowViewHolder
import com.bratanor.hyperinutils.interfaces.CallToActionHandlerInterface
import com.bratanor.hyperinutils.models.CallToActionData
import com.bratanor.hyperinutils.models.DividerData
import com.bratanor.hyperinutils.models.HeaderData
import com.bratanor.hyperinutils.models.HighlightedStoreEntity
import com.bratanor.hyperinutils.models.TextCaptionData
import com.bratanor.hyperinutils.models.UnformattedOpeningHoursEntity
import com.bratanor.hyperinutils.models.toTextCaptionData
import com.bratanor.hyperinutils.viewmodels.CallToActionRowViewModel
import com.bratanor.hyperinutils.viewmodels.RowViewModel
import kotlin.Unit

class OpeningHoursListAdapter(
    private val openingHours: List<UnformattedOpeningHoursEntity>,
    private val showExceptionalHoursAction: Boolean,
    private val showSeeMoreInformation: Boolean,
    private val storeOpeningHours: List<HighlightedStoreEntity>,
    private val context: Context,
    private val callToActionClickAction: ((Int?) -> Unit)
) : RecyclerView.Adapter<ListViewHolder>() {

    /**
     * Read-only after init; the adapter never changes its rows, so the item count and positions
     * stay fixed.
     */
    private val rows: List<RowViewModel>

    /**
     * Example: two general hours, showExceptionalHoursAction true and one store with one hour and
     * exceptional entries give header, caption, caption, action(null), header, divider, caption,
     * action(0), which is eight rows.
     */
    init {
        val rows = mutableListOf<RowViewModel>()
        rows.clear()
        // The general header appears only when there are general hours to list.
        if (openingHours.isNotEmpty()) {
            val openingHoursHeader =
                HeaderData(context.getString(R.string.sc_opening_hours))
            rows.add(openingHoursHeader)
            openingHours.forEach {
                rows.add(it.toTextCaptionData(context))
            }
        }
        // At most one of these is added: the exceptional-hours action takes precedence, and the
        // see-more link is added only when that flag is false.
        if(showExceptionalHoursAction){
            this.addExceptionalHoursAction(rows,null)
        }else if(showSeeMoreInformation){
            val callToActionData =
                CallToActionData(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_contact_web
                    )!!, context.getString(R.string.opening_hours_see_more_information_link_text)
                )
            // This handler opens ExceptionalOpeningHoursWebView itself instead of going through
            // callToActionClickAction.
            val callToActionHandler = object : CallToActionHandlerInterface {
                override fun onClickAction() {
                    ContextCompat.startActivity(context,
                        (Intent(context,ExceptionalOpeningHoursWebView::class.java)),null)
                }
            }
            rows.add(
                CallToActionRowViewModel(
                    callToActionData,
                    callToActionHandler = callToActionHandler
                )
            )

        }

        if (storeOpeningHours.isNotEmpty()) {
            val openingHoursHeader =
                HeaderData(context.getString(R.string.store_special_opening_hours))
            rows.add(openingHoursHeader)
            // Each store gets a divider with its name, then its hour rows, and an action row only
            // if it has exceptional entries.
            storeOpeningHours.forEach {storeHeader->
                val openHoursForStore = DividerData(storeHeader.name)
                rows.add(openHoursForStore)
                val openHourRows = storeHeader.unformattedOpeningHourEntities
                openHourRows.forEach {
                    rows.add(it.toTextCaptionData(context))
                }
                if (!storeHeader.storeExceptionalOpeningHourEntities.isNullOrEmpty()){
                    // indexOf finds the first equal entry, so if several stores are equal, each of
                    // them reports the first one's index.
                    this.addExceptionalHoursAction(rows,storeOpeningHours.indexOf(storeHeader))
                }
            }
        }
        this.rows = rows
    }

    /**
     * Appends a see-exceptional-hours call-to-action row whose click passes storeIndex (null for
     * the general hours) to callToActionClickAction.
     */
    private fun addExceptionalHoursAction(rows:MutableList<RowViewModel>,storeIndex:Int?){
        val callToActionData =
            CallToActionData(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_hours
                )!!, context.getString(R.string.see_exceptional_opening_hours)
            )
        val callToActionHandler = object : CallToActionHandlerInterface {
            override fun onClickAction() {
                callToActionClickAction.invoke(storeIndex)
            }
        }
        rows.add(
            CallToActionRowViewModel(
                callToActionData,
                callToActionHandler = callToActionHandler
            )
        )
    }

    override fun getItemCount(): Int = rows.size

    /**
     * The numbers here must match the cases in onCreateViewHolder. Any row that is not a header,
     * caption or call-to-action falls to 3; apart from those, init only adds DividerData rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (rows[position]) {
            is HeaderData -> 0
            is TextCaptionData -> 1
            is CallToActionRowViewModel -> 2
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // The casts hold only while getItemViewType and onCreateViewHolder pair each row class
        // with its holder; a mismatch throws ClassCastException.
        when (holder) {
            is HeaderRowViewHolder -> holder.bind(
                rows[position] as HeaderData
            )
            is TextCaptionRowViewHolder -> holder.bind(
                rows[position] as TextCaptionData
            )
            is CallToActionRowViewHolder -> holder.bind(
                rows[position] as CallToActionRowViewModel
            )
            is DividerRowViewHolder -> holder.bind(
                rows[position] as DividerData
            )

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {

        // Inflate the layout using Data Binding and return a viewholder with the right binding depending on the viewType.
        val inflater = LayoutInflater.from(parent.context)
        // Unknown view types fall to the divider layout, mirroring the else branch in
        // getItemViewType.
        return when (viewType) {
            0 -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    inflater, R.layout.opening_hours_header, parent, false
                )
                HeaderRowViewHolder(binding)
            }
            1 -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    inflater, R.layout.text_caption_component, parent, false
                )
                TextCaptionRowViewHolder(binding)
            }
            2 -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    inflater, R.layout.call_to_action_component, parent, false
                )
                CallToActionRowViewHolder(binding)
            }
            else -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    inflater, R.layout.divider_component, parent, false
                )
                DividerRowViewHolder(binding)
            }
        }
    }
}
