package com.cyrarix.sdk.monitors.location.tracker;

import android.location.Location;

public interface TrackerListener {
    /**
     * Location fixes and availability changes come through separate callbacks.
     */
    void onLocationChanged(Location location);

    void onAvailabilityChanged(boolean available);
}
