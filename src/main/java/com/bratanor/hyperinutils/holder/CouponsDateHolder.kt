/*
 * Holds the date and text views of a coupons row, looked up once when the holder is created, and
 * implements HeaderHolder.
 */
package com.bratanor.hyperinutils.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R

class CouponsDateHolder(itemView: View) : RecyclerView.ViewHolder(itemView), HeaderHolder {
    val date: TextView = itemView.findViewById(R.id.date)
    val text: TextView = itemView.findViewById(R.id.text)
}
