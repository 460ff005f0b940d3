package tasks;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the next view, if there is one, and closes the current activity.
 */
public class OpenNextViewTask implements Runnable {

    public final Activity activity;
    public final Class<? extends Activity> nextView;

    public OpenNextViewTask(Activity activity, Class<? extends Activity> nextView) {
        this.activity = activity;
        this.nextView = nextView;
    }

    @Override
    public void run() {
        if (nextView != null) {
            activity.startActivity(new Intent(activity, nextView));
        }
        // The activity closes even with no next view, which returns the user to whatever lies
        // beneath it.
        activity.finish();
    }
}
