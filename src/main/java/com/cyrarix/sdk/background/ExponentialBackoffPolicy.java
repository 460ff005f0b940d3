package com.cyrarix.sdk.background;

/**
 * Backoff policy that grows exponentially.
 */
public class ExponentialBackoffPolicy implements BackoffPolicy {
    private final static int BACKOFF_OFFSET_MILLIS = 100;

    /**
     * Attempt 0 gives no delay; attempt n gives e^(n-1) * 100 ms, e.g. attempt 1 = 100, attempt 3
     * = 738.
     */
    @Override
    public long delayFor(int attempt) {
        // exponentially growing delay
        return attempt == 0 ? 0 : (long)(Math.exp(attempt - 1) * BACKOFF_OFFSET_MILLIS);
    }
}
