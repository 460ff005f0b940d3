package app.callbacks

import android.content.DialogInterface
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity

/**
 * The launcher cannot go on without its mandatory permissions: closing the "permissions denied"
 * dialog closes the launcher.
 */
class PermissionDeniedDismissClosure(private val activity: DefaultBratanorActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }
}
