/*
 * Forwards captured requests and responses, tagged with this tracker's id, to whatever sink is
 * currently assigned; while sink is null both track methods drop their argument silently. The sink
 * field is public and mutable and takes part in equals and hashCode, so assigning it changes the
 * hash of a tracker that is already stored in a hash-based collection.
 */
package com.cyrarix.sdk.monitors.http;

public final class HttpTracker {

    public final String trackerId;
    public HttpTrackerSink sink;

    public HttpTracker(String trackerId) {
        this.trackerId = trackerId;
    }

    public static HttpTracker create(String trackerId) {
        return new HttpTracker(trackerId);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final HttpTracker that = (HttpTracker) o;

        if (trackerId != null ? !trackerId.equals(that.trackerId) : that.trackerId != null) return false;
        return sink != null ? sink.equals(that.sink) : that.sink == null;

    }

    @Override
    public int hashCode() {
        int result = trackerId != null ? trackerId.hashCode() : 0;
        result = 31 * result + (sink != null ? sink.hashCode() : 0);
        return result;
    }

    public void track(HttpRequest request) {
        // The sink is read when track is called, so a sink assigned later receives only calls made
        // after that point.
        if (sink != null) {
            sink.onRequest(trackerId, request);
        }
    }

    public void track(HttpResponse response) {
        if (sink != null) {
            sink.onResponse(trackerId, response);
        }
    }
}
