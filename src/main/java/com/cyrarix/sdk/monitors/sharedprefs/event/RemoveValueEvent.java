/*
 * Event payload named "remove-value" that points to one preference entry by its file name and key,
 * both serialized by Jackson under the same names.
 */
package com.cyrarix.sdk.monitors.sharedprefs.event;

import com.cyrarix.sdk.core.message.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

@Event("remove-value")
public final class RemoveValueEvent {

    @JsonProperty("fileName")
    public final String fileName;

    @JsonProperty("key")
    public final String key;

    public RemoveValueEvent(String fileName, String key) {
        this.fileName = fileName;
        this.key = key;
    }
}
