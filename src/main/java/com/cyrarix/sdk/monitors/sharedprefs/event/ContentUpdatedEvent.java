/*
 * Event payload named "content-updated" that carries a list of preference files, each with its
 * name and key/value entries, serialized by Jackson under "files".
 */
package com.cyrarix.sdk.monitors.sharedprefs.event;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceFile;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@Event("content-updated")
public final class ContentUpdatedEvent {

    @JsonProperty("files")
    public final List<PreferenceFile> files;

    public ContentUpdatedEvent(List<PreferenceFile> files) {
        this.files = files;
    }
}
