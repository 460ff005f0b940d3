/*
 * Provides static logging methods that read the current LogSink once into a local and forward to
 * it with a fixed tag. While no sink is set, which is the default, every call does nothing.
 * setLogger swaps the sink at any time. AndroidLogger is a LogSink that writes to
 * android.util.Log. It formats with Locale.US only when arguments are given and drops debug output
 * unless debugEnabled is set.
 */
package com.cyrarix.sdk.core.util;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * The CyraRix logger.
 */
public final class CyrarixLogger {
    private static final String TAG = "CyraRix";

    @Nullable
    public static LogSink logger = null;

    public static void d(String messageFormat, Object... args) {
        LogSink current = logger;
        if (current != null) {
            current.d(TAG, messageFormat, args);
        }
    }

    public static void e(String messageFormat, Object... args) {
        LogSink current = logger;
        if (current != null) {
            current.e(TAG, messageFormat, args);
        }
    }

    public static void i(String messageFormat, Object... args) {
        LogSink current = logger;
        if (current != null) {
            current.i(TAG, messageFormat, args);
        }
    }

    /**
     * Set new custom logger or pass null to disable logging completely
     */
    public static void setLogger(@Nullable LogSink logger) {
        CyrarixLogger.logger = logger;
    }

    public static void d(Throwable throwable) {
        LogSink current = logger;
        if (current != null) {
            current.d(TAG, throwable);
        }
    }

    public static void e(Throwable throwable) {
        LogSink current = logger;
        if (current != null) {
            current.e(TAG, throwable);
        }
    }

    /**
     * The dead simple logger interface to allow logging SDK actions
     */
    public interface LogSink {
        void d(String tag, String messageFormat, Object... args);

        void e(String tag, String messageFormat, Object... args);

        void i(String tag, String messageFormat, Object... args);

        void e(String tag, Throwable throwable);

        void d(String tag, Throwable throwable);
    }

    public static class AndroidLogger implements CyrarixLogger.LogSink {
        /**
         * Static, so one switch governs every AndroidLogger instance. It starts false, so d output
         * is hidden until enabled.
         */
        public static boolean debugEnabled = false;

        public static void enableDebugLogging(boolean enable) {
            debugEnabled = enable;
        }

        /**
         * With no args the text is returned untouched, so a literal '%' is safe. With args,
         * format("took %d ms", 5) gives "took 5 ms", and a mismatched pattern throws
         * IllegalFormatException.
         */
        public final String format(String messageFormat, Object... args) {
            if (args.length > 0) {
                return String.format(Locale.US, messageFormat, args);
            }
            return messageFormat;
        }

        @Override
        public void d(String tag, String messageFormat, Object... args) {
            if (debugEnabled) {
                Log.d(TAG, format(messageFormat, args));
            }
        }

        @Override
        public void e(String tag, String messageFormat, Object... args) {
            Log.e(TAG, format(messageFormat, args));
        }

        @Override
        public void i(String tag, String messageFormat, Object... args) {
            Log.i(TAG, format(messageFormat, args));
        }

        @Override
        public void e(String tag, Throwable throwable) {
            Log.e(tag, "ERROR", throwable);
        }

        @Override
        public void d(String tag, Throwable throwable) {
            if (debugEnabled) {
                Log.d(TAG, "ERROR", throwable);
            }
        }
    }
}
