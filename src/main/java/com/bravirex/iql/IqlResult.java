package com.bravirex.iql;

import com.google.gson.JsonObject;

/**
 * Whether a profile matches a query, and how many of its events do.
 */
public class IqlResult {

    public JsonObject profile;
    /**
     * Stays false until a finder or IqlExecutor sets it.
     */
    public boolean profileFound;
    /**
     * IqlExecutor adds the counts of all parts, matching or not.
     */
    public long eventCount;

    public IqlResult(JsonObject profile) {
        this.profile = profile;
    }

    public void setEventCount(long eventCount) {
        this.eventCount = eventCount;
    }

    public boolean isFound() {
        return profileFound;
    }
}
