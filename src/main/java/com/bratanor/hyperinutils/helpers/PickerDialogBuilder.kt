/*
 * Builds a dialog with a row of number pickers, one for each added PickerData. addViews fills each
 * picker's labels, records its generated view id and an index-to-label map in pickerInfos, and
 * places the pickers side by side. positiveActionWithValueSelected wraps this builder in a
 * DialogResultClosure, which later uses pickerInfos to read the chosen values back from the
 * dialog.
 */
package com.bratanor.hyperinutils.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import java.util.IdentityHashMap

import androidx.appcompat.app.AlertDialog

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.utils.BratanorNumberPickerResult
import com.bratanor.hyperinutils.view.BratanorNumberPicker

class PickerDialogBuilder : DialogBuilder() {
  val pickers = mutableListOf<PickerData>()
  /**
   * Keyed by object identity, so two PickerData that are equal by value still get separate
   * entries, while adding the same instance twice leaves one entry for it.
   */
  val pickerInfos: MutableMap<PickerData, PickerInfo> = IdentityHashMap()

  fun addPicker(data: PickerData): PickerDialogBuilder {
    pickers.add(data)
    return this
  }

  @SuppressLint("InflateParams")
  override fun addViews(dialog: AlertDialog) {
    val container = dialog.findViewById<LinearLayout>(R.id.view_container)
    // A horizontal row that holds all pickers. It is added to view_container only if the dialog
    // layout has that view.
    val pickersContainer = LinearLayout(mContext).apply {
      orientation = LinearLayout.HORIZONTAL
      setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
    }

    pickers.forEach { data ->
      val parent = LayoutInflater.from(mContext).inflate(R.layout.bratanor_number_picker, null, false) as ViewGroup
      // Width 0 with a weight shares the row among pickers in proportion to each data.weight.
      parent.layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, data.weight)

      // Set text label
      if (!data.title.isNullOrEmpty()) {
        (parent.getChildAt(0) as TextView).let { label ->
          label.visibility = View.VISIBLE
          label.text = data.title
        }
      }

      // Configure number picker
      (parent.getChildAt(1) as BratanorNumberPicker).let { picker ->
        val viewId = View.generateViewId()
        // A fresh id lets DialogResultClosure find this exact picker in the dialog later.
        picker.id = viewId

        picker.minValue = 0
        picker.maxValue = data.numItems - 1

        // Labels are generated only when none were supplied, for example minDisplayNumber 5 and
        // numItems 3 give "5", "6", "7". They are written back into data.
        if (data.displayValues.isEmpty()) {
          repeat(data.numItems) { num ->
            data.displayValues.add("" + (data.minDisplayNumber + num))
          }
        }

        picker.value = data.initialIndex
        // Reversal changes only which label sits at each index. The selected index stays
        // initialIndex.
        if (data.reverseValues) {
          data.displayValues.reverse()
        }

        // The index-to-label map is built after reversal, so it matches what the picker shows.
        val valueMap = mutableMapOf<Int, String>()
        repeat(data.numItems) { index ->
          valueMap[index] = data.displayValues[index]
        }

        picker.displayedValues = data.displayValues.toTypedArray()
        picker.setWrapSelector(data.wrapValues)

        pickerInfos[data] = PickerInfo(valueMap, viewId)
      }

      pickersContainer.addView(parent)
    }
    container?.addView(pickersContainer)
  }

  fun positiveActionWithValueSelected(listener: (List<BratanorNumberPickerResult>) -> Unit): PickerDialogBuilder {
    // The positive button's closure receives the dialog and reports one BratanorNumberPickerResult
    // for each picker.
    this.positiveActionWithDialog(DialogResultClosure(this, listener))
    return this
  }

  companion object {
    @JvmStatic
    fun with(context: Context): PickerDialogBuilder {
      val builder = PickerDialogBuilder()
      // Builders are meant to be created here so that mContext is set before addViews inflates
      // views.
      builder.mContext = context
      return builder
    }
  }
}
