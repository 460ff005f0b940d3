/*
 * Immutable key/value pair for one shared-preference entry, serialized by Jackson as "key" and
 * "value".
 */
package com.cyrarix.sdk.monitors.sharedprefs.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class Preference {

    @JsonProperty("key")
    public final String key;

    @JsonProperty("value")
    public final PreferenceValue value;

    public Preference(String key, PreferenceValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        // The debug text labels the key "preferenceKey", unlike the JSON name, so key "theme"
        // prints as {preferenceKey='theme', value=...}, with the value rendered by its own
        // toString.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("preferenceKey='").append(key).append('\'');
        sb.append(", value=").append(value);
        sb.append('}');
        return sb.toString();
    }
}
