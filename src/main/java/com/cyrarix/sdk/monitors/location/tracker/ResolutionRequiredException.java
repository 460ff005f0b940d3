package com.cyrarix.sdk.monitors.location.tracker;

import android.app.PendingIntent;

/**
 * Carries the PendingIntent from a resolvable settings failure so the caller can start it.
 */
public class ResolutionRequiredException extends Exception {
    public final PendingIntent resolution;

    public ResolutionRequiredException(PendingIntent pendingIntent) {
        this.resolution = pendingIntent;
    }
}
