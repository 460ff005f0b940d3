/*
 * Computes value as a percentage of total, clamped to 0..100; e.g. 3 of 4 gives 75, 5 of 4 gives
 * 100.
 */
package com.cyrarix.sdk.core.util;

final public class PercentUtils {

    public static float percentage(int value, int total) {
        if (total == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return clamp(value / ((float) total) * 100f);
    }

    public static float clamp(float percentage) {
        return percentage > 100 ? 100 : (percentage < 0 ? 0 : percentage);
    }
}
