package com.bravirex.android.common;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The type Inno log.
 */
public class InnoLog {

    /**
     * Pretty-printing output is used only by i(message, obj).
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Off by default. Every method checks this flag, so nothing reaches logcat, errors included,
     * until setDebug(true).
     */
    public static boolean debugEnabled = false;

    /**
     * Set debug.
     *
     * @param debug the debug
     */
    public static void setDebug(boolean debug) {
        debugEnabled = debug;
    }

    /**
     * Is debug boolean.
     *
     * @return the boolean
     */
    public static boolean isDebug() {
        return debugEnabled;
    }

    /**
     * Logs the message together with the used memory in kilobytes.
     *
     * @param message the message
     */
    public static void l(String message) {
        if (debugEnabled) {
            long freeSize = Runtime.getRuntime().freeMemory();
            long totalSize = Runtime.getRuntime().totalMemory();
            // Used bytes divided by 1024; for example, 2,048,000 bytes in use prints 2000.0 kb.
            float usedSize = (totalSize - freeSize) / 1024.0F;

            android.util.Log.d("Inno", message + " Usage " + usedSize + " kb");
        }
    }

    /**
     * D.
     *
     * @param message the message
     */
    public static void d(String message) {
        if (debugEnabled) {
            android.util.Log.d("Inno", message);
        }
    }

    /**
     * I.
     *
     * @param message the message
     */
    public static void i(String message) {
        if (debugEnabled) {
            android.util.Log.i("Inno", message);
        }
    }

    /**
     * Message and object.
     *
     * @param message the message
     * @param obj     the object
     */
    public static void i(String message, Object obj) {
        if (debugEnabled) {
            // The object is turned into JSON only when debug is on, so there is no serialization
            // cost otherwise.
            android.util.Log.i("Inno", message + "  " + GSON.toJson(obj));
        }
    }

    /**
     * W.
     *
     * @param message the message
     */
    public static void w(String message) {
        if (debugEnabled) {
            android.util.Log.w("Inno", message);
        }
    }

    /**
     * E.
     *
     * @param message the message
     * @param e       the exception
     */
    public static void e(String message, Exception e) {
        if (debugEnabled) {
            Log.e("Inno", message, e);
        }
    }
}
