/*
 * Starts, when invoked as a no-argument function, the activity class that
 * DefaultDeepLinkHelper.routes maps to the URI's host, using the held activity as context.
 */
package com.bratanor.hyperinutils.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri

class DeepLinkStartActivityAction(private val activity: Activity, private val uri: Uri) :
        () -> Unit {
  override fun invoke() {
    // The route is looked up by host alone, so the URI's path and query do not affect which
    // activity is chosen.
    val targetActivityClass = DefaultDeepLinkHelper.routes[uri.host]
    val intent = targetActivityClass?.let { Intent(activity, targetActivityClass) }

    activity.startActivity(intent)
  }
}
