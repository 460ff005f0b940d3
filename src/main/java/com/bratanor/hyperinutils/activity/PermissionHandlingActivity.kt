package com.bratanor.hyperinutils.activity

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.callbacks2.ResultCallbackDispatcher
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.DialogBuilder
import app.ui.callbacks.ActionClosure
import app.ui.callbacks.PermissionDismissListener

@Suppress("detekt.TooManyFunctions")
/**
 * the `PermissionHandlingActivity` is an `AppCompatActivity`
 * subclass implementing Android's permission system architecture
 * introduced with Marshmallow (API 23).
 * This allows adding executors for after the system has checked if a set of permissions
 * are granted or not.
 * Furthermore, it also allows opening the app's settings in case the permissions
 * have permanently been denied from the user.
 */
abstract class PermissionHandlingActivity : AppCompatActivity() {

    /**
     * the status variable of the permission's request code.
     *
     */
    private var requestCode = 100
    /**
     * the mapping of permission's request code to its request.
     *
     */
    private val pendingRequests = mutableMapOf<Int, PermissionRequest>()
    /**
     * the list of requests pending on a deferred user decision
     * for permission using the settings.
     */
    val deferredRequests = mutableListOf<PermissionRequest>()

    /**
     * the models representing a permissions related event to be handled.
     *
     */
    class PermissionRequest(
            val permissions: List<String>,
            val rationale: String?,
            val grantedCallback: Closure<in Void>?,
            val deniedCallback: Closure<in Void>?
    ) {

        /**
         * invoked if a permission request completes and it's granted.
         *
         */
        fun onGranted() {
            if (grantedCallback != null) {
                grantedCallback.execute(null)
            }
        }

        /**
         * invoked if a permission request completes but it's denied.
         *
         */
        fun onDenied() {
            if (deniedCallback != null) {
                deniedCallback.execute(null)
            }
        }
    }

    /**
     * checks the permissions are granted or not.
     * @param permissions this represents the permissions to be checked.
     * @return the permissions not granted yet and whether all are granted.
     */
    fun checkPermissionsGranted(permissions: List<String>): Pair<List<String>, Boolean> {
        val permissionsToBeAsked = mutableListOf<String>()
        var allPermissionsGranted = true
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToBeAsked.add(permission)
                allPermissionsGranted = false
            }
        }
        return Pair(permissionsToBeAsked, allPermissionsGranted)
    }

    /**
     * asserts whether the rationale should be shown
     * for any of the permissions.
     * @param permissionsToBeAsked this represents the
     * permissions to be asked.
     * @return whether the rationale should be shown for any of the permissions.
     */
    private fun anyShouldShowRationale(permissionsToBeAsked: Array<String>): Boolean {
        // Scans every permission; true if the system asks for a rationale for any one of them.
        var shouldShowRationale = false
        for (permission in permissionsToBeAsked) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                shouldShowRationale = true
            }
        }
        return shouldShowRationale
    }

    /**
     * requests a set of permissions based on the provided callbacks.
     * @param permissionsToBeAsked this represents the set of
     * permissions to be asked.
     * @param permissionCode this represents the request code used
     * to launch the permission request.
     * @param request this is represented as `PermissionRequest`.
     */
    fun launchPermissionRequest(
            permissionsToBeAsked: List<String>,
            permissionCode: Int,
            request: PermissionRequest) {
        pendingRequests[permissionCode] = request
        // The request must be stored before asking, so the result callback can find it by code.
        ActivityCompat.requestPermissions(this, permissionsToBeAsked.toTypedArray(), permissionCode)
    }

    override fun onRequestPermissionsResult(
            code: Int, permissions: Array<String>, grantResults: IntArray) {
        val request = pendingRequests[code]
        if (request != null) {
            pendingRequests.remove(code)
            // An empty result array, as on a cancelled request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                request.onGranted()
            } else if (anyShouldShowRationale(permissions) || request.rationale == null) {
                request.onDenied()
            } else {
                // Both dialog actions receive the request, so the callbacks can still reach its
                // granted or denied handlers.
                DialogBuilder.with(this)
                        .animate(true)
                        .title(getString(R.string.generic_permissions_permanently_denied_request_dialog_title))
                        .text(request.rationale + " \n\n" +
                        getString(R.string.generic_permissions_permanently_denied_request_dialog_subtext))
                        .positiveButton(getString(R.string.generic_permissions_permanently_denied_request_dialog_go_to_settings_button))
                        .positiveAction(ActionClosure(this, request)) // Go to settings
                        .negativeText(getString(R.string.generic_permissions_permanently_denied_request_dialog_dismiss_button))
                        .negativeAction(ResultCallbackDispatcher(request)) // Cancel
                        .build()
            }
        } else {
            super.onRequestPermissionsResult(code, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Iterate over a copy, since requests are removed while iterating
        for (deferredRequest in deferredRequests.toList()) {
            deferredRequests.remove(deferredRequest)
            val permissionStatus = checkPermissionsGranted(deferredRequest.permissions)
            if (permissionStatus.second) {
                deferredRequest.onGranted()
            } else {
                deferredRequest.onDenied()
            }
        }
    }

    /**
     * checks if the permissions are granted or not by running with `requiredPermissions`.
     * @param permission this represents the not nullable string of the permission.
     * @param rationale this represents the optional nullable string of the permission.
     * @param onSuccess the optional callback.
     * @param onDeny the optional callback.
     */
    fun runWithRequiredPermission(
            permission: String,
            rationale: String? = null,
            onSuccess: Closure<in Void>?,
            onDeny: Closure<in Void>?) {
        runWithRequiredPermissions(listOf(permission), rationale, onSuccess, onDeny)
    }

    /**
     * checks if the permissions are granted or not.
     * @param permissions this represents the not nullable list of string of the permissions.
     * @param rationale this represents the optional nullable string of the permission.
     * @param grantedCallback the optional callback.
     * @param deniedCallback the optional callback.
     */
    fun runWithRequiredPermissions(
            permissions: List<String>,
            rationale: String? = null,
            grantedCallback: Closure<in Void>?,
            deniedCallback: Closure<in Void>?) {
        val request = PermissionRequest(permissions, rationale, grantedCallback, deniedCallback)
        val permissionStatus = checkPermissionsGranted(permissions)
        val permissionsToBeAsked = permissionStatus.first
        // When nothing is missing, the granted callback runs at once with no system request and no
        // request code.
        if (permissionStatus.second) {
            // Permissions were already granted, do work
            request.onGranted()
        } else {
            // Not all permissions were granted, ask for the missing ones
            val permissionCode = ++requestCode
            // Only the missing permissions are checked for a rationale and requested.
            if (anyShouldShowRationale(permissionsToBeAsked.toTypedArray())) {
                // The system has indicated that the rationale should be asked.
                // Assuming that means the user hasn't denied twice or outright rejected the permission(s).
                if (rationale != null) {
                    DialogBuilder.with(this)
                            .animate(true)
                            .text(rationale)
                            .title(getString(R.string.generic_permissions_request_explanation_dialog_title))
                            .onDismiss(PermissionDismissListener(this, permissionsToBeAsked, permissionCode, request))
                            .positiveButton(getString(R.string.common_ok))
                            .build()
                } else {
                    // No rationale given, proceed to the system request
                    launchPermissionRequest(permissionsToBeAsked, permissionCode, request)
                }
            } else {
                // No rationale should be shown, proceed to system auth
                launchPermissionRequest(permissionsToBeAsked, permissionCode, request)
            }
        }
    }
}
