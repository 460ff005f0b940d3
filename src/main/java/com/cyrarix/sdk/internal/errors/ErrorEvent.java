package com.cyrarix.sdk.internal.errors;

import com.cyrarix.sdk.core.message.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Sent as the "error" event; its JSON body holds only the message field.
 */
@Event("error")
public final class ErrorEvent {
    @JsonProperty("message")
    public final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }
}
