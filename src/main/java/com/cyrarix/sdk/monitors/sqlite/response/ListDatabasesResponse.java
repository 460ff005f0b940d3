package com.cyrarix.sdk.monitors.sqlite.response;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.sqlite.model.DatabaseEntry;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@RequestResponse
public final class ListDatabasesResponse {
    /**
     * Serialized under the key "databases". The constructor stores the caller's list itself, so
     * later changes to that list show here.
     */
    @JsonProperty("databases") public final List<DatabaseEntry> databases;

    public ListDatabasesResponse(List<DatabaseEntry> databases) {
        this.databases = databases;
    }
}
