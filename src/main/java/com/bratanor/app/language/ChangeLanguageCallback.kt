/*
 * Completion listener for a language change that puts ChangeLanguageActivity back to its idle look
 * and clears its changingLanguage flag so back presses work again. It then closes the activity
 * with RESULT_OK; the ShoppingCenter it receives is not read.
 */
package com.bratanor.app.language

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import com.bratanor.app.R
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener
import com.bratanor.hyperinutils.models.ShoppingCenter

class ChangeLanguageCallback(private val activity: ChangeLanguageActivity, private val buttonText: CharSequence) : ShoppingCenterListener {
    override fun onResponse(shoppingCenter: ShoppingCenter?) {
        activity.findViewById<Button>(R.id.select_language_btn).text = buttonText
        activity.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        activity.changingLanguage = false
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
