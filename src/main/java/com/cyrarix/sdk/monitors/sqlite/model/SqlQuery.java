package com.cyrarix.sdk.monitors.sqlite.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class SqlQuery {
    @JsonProperty("sql") public final String sql;
    /**
     * The arguments bind to the placeholders in sql, in order.
     */
    @JsonProperty("args") public final Object[] args;

    public SqlQuery(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }
}
