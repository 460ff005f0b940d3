package com.cyrarix.sdk.monitors.location.tracker;

/**
 * The app may not mock locations on this device.
 */
public class TrackerException extends Exception {
    /**
     * Takes no cause; the message is fixed.
     */
    public TrackerException() {
        super("Mock locations are not allowed for this app");
    }
}
