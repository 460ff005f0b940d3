package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import com.cyrarix.sdk.permission.listener.PermissionDispatcher;

/**
 * The user keeps the denial: it is reported and the permission screen closes.
 */
public final class RationaleCancelListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    public RationaleCancelListener(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reports the original request code, permissions and grant results unchanged before
        // finishing. This way the listener gets the denial even though the screen goes away.
        PermissionDispatcher.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        activity.finish();
    }
}
