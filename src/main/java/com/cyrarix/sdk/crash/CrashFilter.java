package com.cyrarix.sdk.crash;

public interface CrashFilter {
    /**
     * Returning false keeps this throwable out of crash reports.
     */
    boolean shouldReport(Throwable throwable);
}
