package com.cyrarix.sdk.monitors.sqlite.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public final class SQLQueryResult {
    @JsonProperty("columns") public final String[] columns;
    /**
     * Each row holds one String per column, in the order of columns.
     */
    @JsonProperty("rows") public final List<String[]> rows;

    public SQLQueryResult(String[] columns, List<String[]> rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
