package com.cyrarix.sdk.monitors.location.tracker;

import android.location.Location;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.location.requests.EnableMockRequest;

/**
 * Contract shared by both trackers. The listener is set by startUpdates and cleared by stop.
 * getLastLocation may return null.
 */
public interface LocationTracker {

    void applyMockLocation(EnableMockRequest request) throws TrackerException;

    @Nullable
    Location getLastLocation() throws ResolutionRequiredException;

    void resetMock();

    void startUpdates(TrackerListener trackerListener);

    void stop();
}
