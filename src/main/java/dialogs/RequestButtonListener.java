package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import com.cyrarix.sdk.activity.permission.PermissionActivity;
import com.cyrarix.sdk.activity.permission.PermissionRequest;

/**
 * Asks again, this time without a rationale, so a second denial is reported.
 */
public final class RequestButtonListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final PermissionRequest request;

    public RequestButtonListener(Activity activity, PermissionRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The new screen is started before this one finishes. The request is the same except that
        // hasRationale is false.
        PermissionActivity.startPermissionRequest(activity, request.withHasRationale(false));
        activity.finish();
    }
}
