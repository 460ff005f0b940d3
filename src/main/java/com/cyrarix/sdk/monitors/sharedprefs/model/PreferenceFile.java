/*
 * Immutable pairing of a preference file name with its entries, used as the element of the
 * content-updated event and the get-files reply and as the get-content answer.
 */
package com.cyrarix.sdk.monitors.sharedprefs.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public final class PreferenceFile {

    @JsonProperty("fileName")
    public final String fileName;

    @JsonProperty("preferences")
    public final List<Preference> preferences;

    public PreferenceFile(String fileName,
                          List<Preference> preferences) {
        this.fileName = fileName;
        this.preferences = preferences;
    }
}
