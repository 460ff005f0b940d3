package com.cyrarix.sdk;

/**
 * Told the web address of each session the SDK starts.
 */
public interface SessionUrlListener {
    /**
     * Called again for every later session, not only the first.
     */
    void onReceived(String sessionUrl);
}
