/*
 * Holds one of two deferred dialog results, chosen by which constructor built it. On execute, the
 * first kind reads every picker of a PickerDialogBuilder from the shown AlertDialog and hands the
 * values to a listener. The second kind navigates to the home screen of the user helper's main
 * class. The branch tag records which pair of fields the untyped target and argument hold.
 */
package com.bratanor.hyperinutils.helpers

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.bratanor.hyperinutils.utils.BratanorNumberPickerResult
import com.bratanor.hyperinutils.view.BratanorNumberPicker
import com.bratanor.user.helper.CommonUserHelper

import java.io.Serializable

class DialogResultClosure : Closure<Any?>, Serializable {
  /**
   * 0 means target and argument came from the picker constructor; 1 means they came from the
   * context and user-helper constructor. execute casts the fields by this tag.
   */
  private val branch: Int
  private val target: Any
  private val argument: Any

  /**
   * PickerDialogBuilder.positiveActionWithValueSelected
   * @param target A PickerDialogBuilder
   * @param argument A listener receiving the List of BratanorNumberPickerResult
   */
  constructor(target: PickerDialogBuilder, argument: ((List<BratanorNumberPickerResult>) -> Unit)) {
    this.branch = 0
    this.target = target
    this.argument = argument
  }
  /**
   * Wires the closure to navigate home, and ignores execute's input.
   */
  constructor(context: Context, userHelper: CommonUserHelper) {
    branch = 1
    this.target = context
    this.argument = userHelper
  }

  @Suppress("UNCHECKED_CAST")
  override fun execute(input: Any?) {
    when (this.branch) {
      0 -> {
        val target = (this.target as PickerDialogBuilder?)!!
        val argument = (this.argument as ((List<BratanorNumberPickerResult>) -> Unit))
        // The input must be the AlertDialog whose views the builder added, because pickers are
        // found by the view ids created in PickerDialogBuilder.addViews.
        val dialog: AlertDialog = input!! as AlertDialog

        val selectedPickerResults = mutableListOf<BratanorNumberPickerResult>()

        // Results follow the order in which pickers were added. Every picker needs a PickerInfo
        // entry, so addViews must have run on this builder before execute.
        target.pickers.forEach { pickerData ->
          // To get the results
          val id = target.pickerInfos[pickerData]!!.id
          val picker = dialog.findViewById<View>(id) as BratanorNumberPicker

          // Get index
          val numValue = picker.value

          // Get mapped string value
          val strValue = target.pickerInfos[pickerData]!!.mappedDisplayValues[picker.value]

          // numValue is the picker index. strValue is the label shown at that index, so after
          // reversal index 0 pairs with the last original label.
          selectedPickerResults.add(BratanorNumberPickerResult(numValue, strValue!!))
        }

        argument(selectedPickerResults)
      }
      else -> {
        val context = this.target as Context
        val userHelper = this.argument as CommonUserHelper

        NavigationHelper.navigateToHome(context, userHelper.commonUserProxy.getMainClass())
      }
    }
  }
}
