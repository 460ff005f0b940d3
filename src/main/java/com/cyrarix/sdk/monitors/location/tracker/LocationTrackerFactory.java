package com.cyrarix.sdk.monitors.location.tracker;

import android.content.Context;

public interface LocationTrackerFactory {
    /**
     * LocationTrackerImpl returns a new tracker on every call.
     */
    LocationTracker create(Context context);
}
