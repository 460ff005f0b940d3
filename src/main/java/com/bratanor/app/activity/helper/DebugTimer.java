/*
 * Measures wall-clock time between start and stop through one shared static field and logs the
 * elapsed milliseconds; start must run before stop.
 */
package com.bratanor.app.activity.helper;

import android.util.Log;

public class DebugTimer {

    public static long startTimeMillis;

    public static void start() {
        startTimeMillis = System.currentTimeMillis();
    }

    public static void stop() {
        Log.d("App", "Time ellapsed " + (System.currentTimeMillis()
                - startTimeMillis));
    }

}
