/*
 * Ties one form field to its error icon and warning label, and keeps the field's starting value so
 * hasChanged can compare it with the current text.
 */
package com.bratanor.citycon.community.models

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bratanor.hyperinutils.utils.hasValueChangedIgnoreBlanks

data class CommunityFieldErrorWrapper(
    val editText: EditText, val exclamation: ImageView,
    val warning: TextView, val originalValue: String?
) {
    fun hasChanged(): Boolean {
        return hasValueChangedIgnoreBlanks(originalValue, editText.text.toString())
    }
}
