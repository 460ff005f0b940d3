/*
 * Decides whether a periodic API call is due by comparing the current time since boot with the
 * last call's time plus an interval; a null last call means no call has happened yet, so one is
 * due.
 */
package com.bratanor.bratanor_network;

import android.os.SystemClock;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimeBoxedAPICallHelper {
    @NotNull
    public static final TimeBoxedAPICallHelper INSTANCE = new TimeBoxedAPICallHelper();

    public static boolean callNeeded(@Nullable Long mostRecentCallSinceBoot, long intervalCall) {
        if (mostRecentCallSinceBoot == null) {
            return true;
        }
        // The test is strict and both values are milliseconds on the elapsedRealtime clock: with
        // the last call at 1000 and an interval of 500, a call is needed only once the clock
        // passes 1500.
        return SystemClock.elapsedRealtime() > mostRecentCallSinceBoot + intervalCall;
    }
}
