package com.cyrarix.sdk.monitors.sqlite.event;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.sqlite.model.SqlQuery;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A query the app ran on a listed database, with how long it took in nanoseconds.
 */
@Event("query")
public final class QueryEvent {
    /**
     * databaseId is the id from a DatabaseEntry, not the database name.
     */
    @JsonProperty("databaseId") public final String databaseId;
    @JsonProperty("query") public final SqlQuery query;
    /**
     * Nanoseconds: 2500000 means 2.5 ms.
     */
    @JsonProperty("duration") public final long duration;

    public QueryEvent(String databaseId, SqlQuery query, long duration) {
        this.databaseId = databaseId;
        this.query = query;
        this.duration = duration;
    }
}
