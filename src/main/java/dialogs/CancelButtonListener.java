package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Any button wired to this dismisses the dialog and closes its activity.
 */
public final class CancelButtonListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CancelButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
