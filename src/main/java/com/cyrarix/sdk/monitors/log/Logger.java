/*
 * Gives the app log methods in the style of `android.util.Log`, but sends entries only to the
 * registered `sink`, never to the platform log. Every overload reduces to `log(priority, tag, msg,
 * tr)`, which does nothing while `sink` is null. `LogMonitor` sets the sink on start and clears it
 * on stop, so calls made outside that window are dropped. `priorityToLevel` converts the platform
 * priority constants into this SDK's levels.
 */
package com.cyrarix.sdk.monitors.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.log.model.LogLevel;

/**
 * Forwards log calls to the log monitor while it is running.
 */
public class Logger {
    /**
     * Read and written from any thread without locking; `log` reads it once into a local variable.
     */
    @Nullable
    public static LoggerTarget sink;

    public static void d(@Nullable String tag, @NonNull String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void d(@Nullable String tag, @NonNull String msg, @Nullable Throwable tr) {
        log(Log.DEBUG, tag, msg, tr);
    }

    public static void v(@Nullable String tag, @NonNull String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void v(@Nullable String tag, @NonNull String msg, @Nullable Throwable tr) {
        log(Log.VERBOSE, tag, msg, tr);
    }

    public static void i(@Nullable String tag, @NonNull String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void i(@Nullable String tag, @NonNull String msg, @Nullable Throwable tr) {
        log(Log.INFO, tag, msg, tr);
    }

    public static void w(@Nullable String tag, @NonNull String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void w(@Nullable String tag, @NonNull String msg, @Nullable Throwable tr) {
        log(Log.WARN, tag, msg, tr);
    }

    /**
     * Overloads that take only a throwable pass an empty message, so the event text is just the
     * newline and stack trace.
     */
    public static void w(@Nullable String tag, @Nullable Throwable tr) {
        log(Log.WARN, tag, "", tr);
    }

    public static void e(@Nullable String tag, @NonNull String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void e(@Nullable String tag, @NonNull String msg, @Nullable Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    public static void wtf(@Nullable String tag, @NonNull String msg) {
        log(Log.ASSERT, tag, msg);
    }

    public static void wtf(@Nullable String tag, @Nullable Throwable tr) {
        log(Log.ASSERT, tag, "", tr);
    }

    public static void wtf(@Nullable String tag, @NonNull String msg, Throwable tr) {
        log(Log.ASSERT, tag, msg, tr);
    }

    /**
     * Any priority that is not a `Log` constant, such as 0, falls back to VERBOSE.
     */
    static LogLevel priorityToLevel(int priority) {
        switch (priority) {
            case Log.DEBUG:
                return LogLevel.DEBUG;
            case Log.VERBOSE:
                return LogLevel.VERBOSE;
            case Log.INFO:
                return LogLevel.INFO;
            case Log.WARN:
                return LogLevel.WARN;
            case Log.ERROR:
                return LogLevel.ERROR;
            case Log.ASSERT:
                return LogLevel.ASSERT;
            default:
                return LogLevel.VERBOSE;
        }
    }

    public static void log(int priority, @Nullable String tag, @NonNull String msg) {
        log(priority, tag, msg, null);
    }

    public static void log(
        int priority,
        @Nullable String tag,
        @NonNull String msg,
        @Nullable Throwable tr
    ) {
        // The local copy keeps a sink cleared by another thread between the check and the call
        // from causing a null dereference.
        LoggerTarget target = sink;
        if (target != null) {
            target.write(priority, tag, msg, tr);
        }
    }

    public interface LoggerTarget {
        /**
         * Writes a log entry.
         */
        void write(int priority, @Nullable String tag, @NonNull String msg,
                   @Nullable Throwable tr);
    }
}
