/*
 * Decides whether the app is in foreground or background from the count of started activities, and
 * reports each switch once through Callbacks. The constructor subscribes lifecycleListener to
 * ActivityLifecycleTracker, and the listener adjusts startedActivities on ON_START and ON_STOP.
 * Until start() is called, only the count changes. After start(), a count above zero enters
 * foreground at once. A count of zero schedules stopRunnable on handler after stopDelayMillis, and
 * any start inside that window cancels it.
 */
package com.cyrarix.sdk.background;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.activity.lifecicle.ActivityLifecycleTracker;
import com.cyrarix.sdk.activity.lifecicle.LifecycleEvent;
import com.cyrarix.sdk.core.util.CyrarixLogger;

import java.lang.ref.WeakReference;

/**
 * Counts started activities and notifies callbacks when the application goes to foreground or background.
 */
public class ForegroundTracker {
    public interface Callbacks {
        void onForeground();
        void onBackground();
    }

    /**
     * Removal matches by this same object, so posting and cancelling must both use this constant.
     */
    private final static String STOP_RUNNABLE_TOKEN = "stop_runnable_token";

    public final Handler handler;
    public final int stopDelayMillis;
    public final Callbacks callbacks;

    // number of started activities
    public int startedActivities;
    public boolean inForeground;
    public boolean started;

    public ForegroundTracker(@NonNull Handler handler, int cyrarixStopGracePeriodMs, @NonNull Callbacks callbacks) {
        this.handler = handler;
        this.callbacks = callbacks;
        this.stopDelayMillis = cyrarixStopGracePeriodMs;

        // lifecycleListener is an initialized field, and field initializers run before the
        // constructor body, so it is already non-null here.
        registerApplicationLifecycleListener(ActivityLifecycleTracker.getInstance());
    }

    private void registerApplicationLifecycleListener(ActivityLifecycleTracker streamerLifecycleTracker) {
        streamerLifecycleTracker.addCallback(lifecycleListener);
        WeakReference<Activity> topActivity = streamerLifecycleTracker.getTopActivity();

        // if there are any started activities, immediately notify listener that we're in foreground
        if (topActivity.get() != null) {
            // Synthesizes one ON_START for the current top activity, so an app that is already
            // visible counts as one started activity.
            lifecycleListener.onLifecycleEvent(topActivity, LifecycleEvent.ON_START);
        }
    }

    public final ActivityLifecycleTracker.Callback2 lifecycleListener = new ActivityLifecycleTracker.Callback2() {
        @Override
        public void onLifecycleEvent(@NonNull WeakReference<Activity> activity, @NonNull LifecycleEvent event, Object... args) {
            if (event == LifecycleEvent.ON_START) {
                startedActivities += 1;
            }

            if (event == LifecycleEvent.ON_STOP) {
                startedActivities -= 1;
            }

            if (started) {
                if (startedActivities > 0) {
                    // E.g. ON_STOP drops the count to 0 and posts stopRunnable; an ON_START within
                    // stopDelayMillis then raises it to 1 and cancels that runnable, so neither
                    // callback fires.
                    handler.removeCallbacksAndMessages(STOP_RUNNABLE_TOKEN);
                    if (!inForeground) {
                        enterForeground();
                    }
                } else if (inForeground) {
                    // Posted only while in foreground, so further stops while already in
                    // background do nothing.
                    postStopRunnable();
                }
            }
        }
    };

    public final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            CyrarixLogger.d("application in background");

            callbacks.onBackground();

            inForeground = false;
        }
    };

    public final void enterForeground() {
        // remove pending stop runnable
        CyrarixLogger.d("application in foreground");
        handler.removeCallbacksAndMessages(STOP_RUNNABLE_TOKEN);
        callbacks.onForeground();
        inForeground = true;
    }

    public void start() {
        started = true;

        if (startedActivities > 0) {
            // we have started activities, go to foreground
            enterForeground();
        } else {
            // no started activities, go to background after the grace period
            postStopRunnable();
        }
    }

    private void postStopRunnable() {
        // Cancelling first keeps at most one stopRunnable pending and restarts the grace period
        // from now.
        handler.removeCallbacksAndMessages(STOP_RUNNABLE_TOKEN);
        HandlerCompat.postDelayedWithToken(handler, stopRunnable, STOP_RUNNABLE_TOKEN, stopDelayMillis);
    }
}
