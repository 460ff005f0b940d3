/*
 * Installed as the JVM-wide default uncaught-exception handler, it sends crashes that pass the
 * CrashFilter through the reporter's fallback path, then hands every exception on to the default
 * handler that existed when it was constructed.
 */
package com.cyrarix.sdk.crash;

import com.cyrarix.sdk.core.util.CyrarixLogger;

public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Captured at construction, before install replaces it, so the previous handler still runs
     * after reporting.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    public final ErrorReporter reporter;
    public final CrashFilter filter;

    public UncaughtHandler(ErrorReporter reporter, CrashFilter filter) {
        this.reporter = reporter;
        this.filter = filter;
    }

    public static void install(ErrorReporter reporter, CrashFilter filter) {
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(reporter, filter));
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (filter.shouldReport(e)) {
            reporter.reportFallback(e);
            CyrarixLogger.d("Handle uncaught exception thread=%s", t);
            CyrarixLogger.d(e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
