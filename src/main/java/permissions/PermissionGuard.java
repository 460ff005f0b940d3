package permissions;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import com.cyrarix.sdk.monitors.location.tracker.TrackerException;

public final class PermissionGuard {
    /**
     * Mocking needs the app to be chosen as the device's mock location app.
     */
    public static void check(Context context) throws TrackerException {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Without an app-ops service the check is skipped; any mode but allowed, including the
        // default mode, throws.
        if (appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), context.getPackageName())
                != AppOpsManager.MODE_ALLOWED) {
            throw new TrackerException();
        }
    }
}
