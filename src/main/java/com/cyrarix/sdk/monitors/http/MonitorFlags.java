/*
 * Library-internal global on/off switch, held in a shared static field and off until
 * setEnabled(true) is called.
 */
package com.cyrarix.sdk.monitors.http;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MonitorFlags {

    public static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        MonitorFlags.enabled = enabled;
    }
}
