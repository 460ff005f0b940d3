/*
 * Starts the activity's permission request with the stored permissions, request code and callback
 * whenever the dialog is dismissed, whatever closed it.
 */
package app.ui.callbacks

import android.content.DialogInterface
import com.bratanor.hyperinutils.activity.PermissionHandlingActivity

class PermissionDismissListener(
    private val activity: PermissionHandlingActivity,
    private val neededPermissions: List<String>,
    private val requestCode: Int,
    private val permissionsCallback: PermissionHandlingActivity.PermissionRequest
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.launchPermissionRequest(
            neededPermissions, requestCode,
            permissionsCallback
        )
    }
}
