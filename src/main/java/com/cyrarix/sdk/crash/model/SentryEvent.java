/*
 * Immutable JSON payload of one crash event; Jackson writes each private field under the name in
 * its JsonProperty annotation, so the wire keys are fixed there and renaming a field does not
 * change the output.
 */
package com.cyrarix.sdk.crash.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class SentryEvent {
    @JsonProperty("event_id")
    private String                         eventId;
    @JsonProperty("message")
    private String                         message;
    @JsonProperty("timestamp")
    private String                         timestamp;
    @JsonProperty("level")
    private String                         level;
    /**
     * Outer keys name a context and inner maps hold its values, serialized as nested JSON objects.
     */
    @JsonProperty("contexts")
    private Map<String, Map<String, Object>> contexts;
    /**
     * Exception and debug data go under dotted interface keys rather than short names.
     */
    @JsonProperty("sentry.interfaces.Exception")
    private SentryException                exception;
    @JsonProperty("sentry.interfaces.DebugMeta")
    private SentryDebugMeta debugMeta;

    public SentryEvent(String eventId,
                              String message,
                              String timestamp,
                              String level,
                              Map<String, Map<String, Object>> contexts,
                              SentryException exception,
                              SentryDebugMeta debugMeta) {
        this.eventId = eventId;
        this.message = message;
        this.timestamp = timestamp;
        this.level = level;
        this.contexts = contexts;
        this.exception = exception;
        this.debugMeta = debugMeta;
    }
}
