package com.cyrarix.sdk.monitors.sqlite.response;

import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.monitors.sqlite.model.SQLQueryResult;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One query result together with a version number, serialized under the keys "version" and
 * "result".
 */
@RequestResponse
public final class QueryResponse {
    @JsonProperty("version") public final int version;
    @JsonProperty("result") public final SQLQueryResult result;

    public QueryResponse(int version, SQLQueryResult result) {
        this.version = version;
        this.result = result;
    }
}
