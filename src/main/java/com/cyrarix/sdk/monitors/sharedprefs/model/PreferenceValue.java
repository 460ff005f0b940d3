package com.cyrarix.sdk.monitors.sharedprefs.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A preference value with the type it is stored as.
 */
public final class PreferenceValue {
    @JsonProperty("value")
    public final Object value;
    @JsonProperty("type")
    public final PreferenceType type;

    /**
     * Jackson reads value without a target type, so floats come back as Double and string sets as
     * List; type says how to store it.
     */
    @JsonCreator
    public PreferenceValue(@JsonProperty("value") Object value, @JsonProperty("type") PreferenceType type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public String toString() {
        // The form is TYPE:value, for example "BOOLEAN:true".
        return type + ":" + value;
    }
}
