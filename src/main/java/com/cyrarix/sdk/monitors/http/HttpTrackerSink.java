package com.cyrarix.sdk.monitors.http;

/**
 * Receives the HTTP calls a tracker sees, under the tracker's id.
 */
public interface HttpTrackerSink {
    /**
     * Both calls carry the same tracker id, so events can be grouped by tracker.
     */
    void onRequest(String id, HttpRequest request);

    void onResponse(String id, HttpResponse response);
}
