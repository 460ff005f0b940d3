/*
 * Checks each listed permission, logs every one not granted at debug level, and returns true only
 * when all are granted, including for an empty list.
 */
package com.bratanor.hyperinutils.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat

object PermissionsHelper {
    fun arePermissionsGranted(context: Context, permissions: List<String>): Boolean {
        var allPermissionsGranted = true
        val permissionsNotGranted = mutableListOf<String>()

        // The loop does not stop at the first denial, so every missing permission gets logged.
        permissions.forEach {
            val permissionGranted = ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED

            if (!permissionGranted) {
                allPermissionsGranted = false
                permissionsNotGranted.add(it)
            }
        }

        if (!allPermissionsGranted) {
            permissionsNotGranted.forEach {
                Log.d("PermissionsChecker", "Permission $it not granted")
            }
        }

        return allPermissionsGranted
    }
}
