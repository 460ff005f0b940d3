package com.cyrarix.sdk.monitors.screenshot;

/**
 * Takes a JPEG of the screen, scaled to the width, at the given quality (0-100).
 */
public interface ScreenshotFactory {
    /**
     * The result arrives through the callback, not as a return value.
     */
    void takeScreenshot(int width, int quality, ScreenshotCallback callback);
}
