package com.bravirex.android;

/**
 * Told the outcome of the SDK's background work: 11 init done, 10 events sent, 9 profile fetched
 * and merged, 20 profiles merged, 8 pull skipped, 29 push skipped, 0 request failed, or the HTTP
 * code of a refused request.
 */
public interface ApiListener {

    /**
     * The SDK's own codes are below 100, and HTTP codes are 100 or more, so the two never collide.
     */
    void handleResult(int code);
}
