package com.cyrarix.sdk.monitors.location.tracker;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Tracks with the fused provider where Google Play services are available, and with the
 * LocationManager otherwise.
 */
public final class LocationTrackerImpl implements LocationTrackerFactory {
    @Override
    public LocationTracker create(Context context) {
        // Any result other than SUCCESS, such as Play services missing, disabled or out of date,
        // falls back to LocationManager. The check runs again on each create.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            return new GmsLocationTracker(context);
        }
        return new LocationManagerTracker(context);
    }
}
