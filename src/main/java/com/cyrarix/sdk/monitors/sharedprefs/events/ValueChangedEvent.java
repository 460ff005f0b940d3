package com.cyrarix.sdk.monitors.sharedprefs.events;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One key of a preference file got a new value.
 */
@Event("value-changed")
public final class ValueChangedEvent {
    @JsonProperty("fileName")
    public final String fileName;
    @JsonProperty("key")
    public final String key;
    /**
     * fileName and key together name the preference. value carries its type, so a LONG and an
     * INTEGER of the same number stay apart.
     */
    @JsonProperty("value")
    public final PreferenceValue value;

    public ValueChangedEvent(String fileName, String key, PreferenceValue value) {
        this.fileName = fileName;
        this.key = key;
        this.value = value;
    }
}
