package app.callbacks

import android.app.Activity
import android.content.DialogInterface

/**
 * Closing the "mandatory permissions denied" dialog closes the screen: the app cannot work
 * without those permissions.
 */
class PermissionDeniedDismissClosure(private val activity: Activity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // This runs on any dismiss, a back press included, not only on a button.
        activity.finish()
    }
}
