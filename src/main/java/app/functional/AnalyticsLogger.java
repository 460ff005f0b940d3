/*
 * Holds one target object that serves two unrelated interfaces: a curve name string for
 * interpolation, or a deferred analytics proxy for event logging. Each method casts target to the
 * type it needs, so an instance only works through the interface that matches the constructor that
 * built it.
 */
package app.functional;

import android.os.Bundle;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

public final class AnalyticsLogger implements Interpolator, AnalyticsEventLogger {
    public final Object target;

    @Override
    public float getInterpolation(float input) {
        return (float) Easing.getInterpolator((String) this.target).get(input);
    }

    public AnalyticsLogger(AnalyticsDeferredProxy target) {
        this.target = target;
    }

    public AnalyticsLogger(String str) {
        this.target = str;
    }

    @Override
    public void logEvent(String eventName, Bundle parameters) {
        // The event name and bundle are forwarded with the proxy to a static helper, and a string
        // target fails here with ClassCastException.
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) this.target, eventName, parameters);
    }

}
