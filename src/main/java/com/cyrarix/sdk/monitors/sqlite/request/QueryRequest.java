package com.cyrarix.sdk.monitors.sqlite.request;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.monitors.sqlite.response.QueryResponse;
import com.fasterxml.jackson.annotation.JsonProperty;

@Request("sqlite.query")
public final class QueryRequest implements AnsRequest<QueryResponse> {
    /**
     * query is raw SQL text; databaseId is an id from the list-databases reply.
     */
    @JsonProperty("databaseId") public String databaseId;
    @JsonProperty("query") public String query;
}
