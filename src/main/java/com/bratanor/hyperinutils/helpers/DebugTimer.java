package com.bratanor.hyperinutils.helpers;

import android.util.Log;

/**
 * Simple static timer to measure elapsed time between two points of the code
 */
public class DebugTimer {

    /**
     * One shared start time, so overlapping measurements overwrite each other.
     */
    public static long startTime;

    public static void start() {
        startTime = System.currentTimeMillis();
    }

    public static void stop() {
        long endTime = System.currentTimeMillis();
        long ellapsed = endTime - startTime;
        Log.d("App", "Time ellapsed " + ellapsed);
    }
}
