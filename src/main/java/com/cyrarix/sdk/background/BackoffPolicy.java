package com.cyrarix.sdk.background;

/**
 * Delay before the next connection attempt.
 */
public interface BackoffPolicy {
    /**
     * Takes the attempt number and returns how long to wait before it.
     */
    long delayFor(int attempt);
}
