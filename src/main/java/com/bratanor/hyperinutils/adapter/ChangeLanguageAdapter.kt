/*
 * Shows a list of languages with a single highlighted row and tracks which one the user picks.
 * Each row's click listener compares the clicked position with selectedPosition. When they differ,
 * it sends payload notifications to the old and new rows, so only their activated state flips
 * instead of a full rebind. The payload overload of onBindViewHolder falls back to the full bind
 * when no payload arrives.
 */
package com.bratanor.hyperinutils.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R

class ChangeLanguageAdapter(private val languages: List<Language>, lightTypeFace: Typeface, private var selectedPosition: Int) : RecyclerView.Adapter<ChangeLanguageAdapter.LanguageViewHolder>() {

    data class Language(val locale: String, val displayLanguage: String)

    class LanguageViewHolder(v: View, typeface: Typeface, listener: (LanguageViewHolder) -> Unit) : RecyclerView.ViewHolder(v) {
        val textView: TextView

        init {
            v.setOnClickListener { listener(this) }
            textView = v.findViewById(R.id.language_text)
            textView.typeface = typeface
        }

        fun toggle(selected: Boolean) {
            itemView.isActivated = selected
            textView.isActivated = selected
        }

        companion object {
            const val DEFAULT_VALUE = 0
        }
    }

    private val typeface: Typeface
    /**
     * Payload markers passed through notifyItemChanged; they only need to differ from each other
     * and match the checks in the payload bind.
     */
    private val unselectedPayload = 101
    private val selectedPayload = 102

    init {
        typeface = lightTypeFace
    }

    override fun getItemCount(): Int = languages.size

    fun ViewGroup.inflate(layoutRes: Int): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, false)
    }

    /**
     * Precondition: the starting position must lie inside the list, because List.get throws on an
     * out-of-range index.
     */
    fun selectedLanguage(): Language {
        return languages.get(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeLanguageAdapter.LanguageViewHolder {
        val view = parent.inflate(R.layout.change_language_listitem)
        return ChangeLanguageAdapter.LanguageViewHolder(view, typeface, {
            // current selected item isn't clicked
            if (it.adapterPosition != selectedPosition) {
                // Example: moving from row 2 to row 5 repaints row 2 as unselected, then row 5 as
                // selected, so the index must change between the two calls.
                notifyItemChanged(selectedPosition, unselectedPayload)
                selectedPosition = it.adapterPosition
                notifyItemChanged(selectedPosition, selectedPayload)
            }
        })
    }

    override fun onBindViewHolder(holder: ChangeLanguageAdapter.LanguageViewHolder, position: Int) {
        holder.textView.setText(languages[position].displayLanguage)

        if (position == selectedPosition) {
            holder.toggle(true)
        } else {
            holder.toggle(false)
        }
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            when {
                // If both markers are queued for the same row, selected wins because it is checked
                // first.
                payloads.contains(selectedPayload) -> holder.toggle(true)
                payloads.contains(unselectedPayload) -> holder.toggle(false)
            }
        }
    }
}
