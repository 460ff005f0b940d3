package com.cyrarix.sdk.monitors.file.model;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@RequestResponse
public class FileEntryResponse {
    @JsonProperty("isDir") public final boolean isDir;
    @JsonProperty("name") public final String name;
    @JsonProperty("path") public final String path;
    /**
     * Dates are written in the mapper's date format, which in Jackson defaults to epoch
     * milliseconds.
     */
    @JsonProperty("lastModified") public final Date lastModified;
    @JsonProperty("lastAccessed") public final Date lastAccessed;
    /**
     * size is a Long, not a long, so an entry may carry no size at all.
     */
    @JsonProperty("size") public final Long size;
    @JsonProperty("mode") public final String mode;

    public FileEntryResponse(boolean isDir, String name, String path, Date lastModified, Date lastAccessed, Long size, String mode) {
        this.isDir = isDir;
        this.name = name;
        this.path = path;
        this.lastModified = lastModified;
        this.lastAccessed = lastAccessed;
        this.size = size;
        this.mode = mode;
    }
}
