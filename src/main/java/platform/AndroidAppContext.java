package platform;

import android.os.Handler;
import android.os.Looper;

import com.cyrarix.sdk.background.AppContext;
import com.cyrarix.sdk.background.ForegroundTracker;

/**
 * The Android side of the SDK core: foreground tracking on the main thread.
 */
public class AndroidAppContext implements AppContext {
    /**
     * How long the app may stay in the background before the connection is closed.
     */
    public static final int STOP_GRACE_PERIOD_MS = 5000;

    @Override
    public ForegroundTracker createForegroundTracker(ForegroundTracker.Callbacks callbacks) {
        // The handler is bound to the main looper, so what it posts runs on the main thread
        // whichever thread calls this.
        return new ForegroundTracker(new Handler(Looper.getMainLooper()), STOP_GRACE_PERIOD_MS, callbacks);
    }
}
