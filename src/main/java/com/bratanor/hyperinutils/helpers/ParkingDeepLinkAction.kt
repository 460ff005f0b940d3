/*
 * Opens the activity class that the given ParkingDeepLinkHelper exposes, when invoked as a
 * no-argument function.
 */
package com.bratanor.hyperinutils.helpers

import android.app.Activity
import android.content.Intent

class ParkingDeepLinkAction(private val activity: Activity, private val helper: ParkingDeepLinkHelper) :
        () -> Unit {
  override fun invoke() {
    activity.startActivity(Intent(activity, helper.activityClass))
  }
}
