package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A cancelled dialog closes the permission screen.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public CancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling reports nothing to the dispatcher. It only finishes the activity.
        activity.finish();
    }
}
