package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the settings screen of the action and closes the permission screen.
 */
public final class SettingsButtonListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String action;

    public SettingsButtonListener(Activity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // startActivity throws ActivityNotFoundException if nothing handles the action.
        activity.startActivity(new Intent(action));
        activity.finish();
    }
}
