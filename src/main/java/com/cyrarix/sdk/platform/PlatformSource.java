package com.cyrarix.sdk.platform;

/**
 * Names the development stack: "native", "flutter" or "ReactNative".
 */
public interface PlatformSource {
    /**
     * The names differ in case, so compare them exactly as written.
     */
    String name();
}
