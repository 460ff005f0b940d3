/*
 * Starts a fixed, prebuilt intent from the given activity when invoked as a no-argument function.
 */
package com.bratanor.hyperinutils.helpers

import android.app.Activity
import android.content.Intent

class StartActivityAction(private val activity: Activity, private val intent: Intent) :
        () -> Unit {
  override fun invoke() {
    activity.startActivity(intent)
  }
}
