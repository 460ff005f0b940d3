package com.cyrarix.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashSet;

/**
 * This class contains methods needed to permission check. Checking is performed
 * by analyzing the AndroidManifest file
 */
public class PermissionUtils {

    /**
     * One of the permissions present in the list exists in AndroidManifest
     *
     * @param context Application context
     * @param permissions An array of necessary permissions
     * @return TRUE - if in AndroidManifest at least one permission exist, otherwise FALSE
     */
    public static boolean hasPermission(@NonNull Context context, String... permissions) {
        // Asking for no permissions yields false rather than a vacuous true.
        if (permissions.length == 0) {
            return false;
        }
        HashSet<String> req = new HashSet<>(Arrays.asList(permissions));
        boolean result = false;
        try {
            // Reads what the manifest declares, not what the user has granted at runtime.
            PackageInfo p = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] arr = p.requestedPermissions;
            for (String s : arr) {
                if (req.contains(s)) {
                    result = true;
                    break;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be looked up, the error is logged and the answer is false.
            CyrarixLogger.e(e);
        }
        return result;
    }
}
