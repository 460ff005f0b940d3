/*
 * Checks whether the current process, by its own pid and uid, holds given permissions.
 */
package com.cyrarix.sdk.activity.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionUtils {

  /**
   * Stops at the first permission not granted; with no permissions passed it returns true.
   */
  public static boolean hasPermissions(Context context, String... permissions) {
    for (String permission : permissions) {
      if (checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public static int checkPermission(Context context, String permission) {
    return context.checkPermission(permission, Process.myPid(), Process.myUid());
  }
}
