package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cyrarix.sdk.activity.lifecicle.ActivityLifecycleTracker;
import com.cyrarix.sdk.activity.lifecicle.LifecycleEvent;

/**
 * Hands the application's activity callbacks to the lifecycle tracker.
 */
public final class MembershipDependencies implements Application.ActivityLifecycleCallbacks {
    /**
     * Receives one event per callback, in the order the platform delivers them.
     */
    public final ActivityLifecycleTracker tracker;

    public MembershipDependencies(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only creation passes the saved state, which is null on a first launch.
        tracker.onLifecycleEvent(activity, LifecycleEvent.ON_CREATE, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        tracker.onLifecycleEvent(activity, LifecycleEvent.ON_START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        tracker.onLifecycleEvent(activity, LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        tracker.onLifecycleEvent(activity, LifecycleEvent.ON_PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        tracker.onLifecycleEvent(activity, LifecycleEvent.ON_STOP);
    }

    /**
     * Saving state is not forwarded, so the tracker gets no event for it.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        tracker.onLifecycleEvent(activity, LifecycleEvent.ON_DESTROY);
    }
}
