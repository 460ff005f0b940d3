/*
 * Starts navigation either to a given home activity, optionally with extras, or up to the
 * activity's declared parent with a rebuilt back stack.
 */
package com.bratanor.hyperinutils.helpers

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NavUtils

object NavigationHelper {
    @JvmStatic
    @JvmOverloads
    fun navigateToHome(context: Context, mainActivity: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(context, mainActivity).apply {
            // CLEAR_TOP with SINGLE_TOP reuses a running home instance and removes activities
            // above it; NEW_TASK lets a non-activity context start it.
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            bundle?.let {
                putExtras(it)
            }
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun navigateToParent(activity: Activity) {
        val upIntent = NavUtils.getParentActivityIntent(activity)
        // The parent intent comes from the manifest's parent declaration; the current activity is
        // finished after the new stack starts.
        TaskStackBuilder.create(activity)
                .addNextIntentWithParentStack(upIntent)
                .startActivities()
        activity.finish()
    }

}
