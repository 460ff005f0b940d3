package com.cyrarix.sdk.monitors.sqlite.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A listed database under the id queries name it by.
 */
public final class DatabaseEntry {
    @JsonProperty("id") public final String id;
    @JsonProperty("name") public final String name;
    @JsonProperty("path") public final String path;

    public DatabaseEntry(String id, Database database) {
        this.id = id;
        this.name = database.name;
        // Absolute path, resolved against the working directory when file is relative. database
        // must not be null.
        this.path = database.file.getAbsolutePath();
    }
}
