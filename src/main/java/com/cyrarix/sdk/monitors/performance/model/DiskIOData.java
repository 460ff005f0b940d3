package com.cyrarix.sdk.monitors.performance.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Bytes read and written per second.
 */
public final class DiskIOData {
    /**
     * Per-second rates, not running totals; NetworkData keeps its totals separately.
     */
    @JsonProperty("read") public final long read;
    @JsonProperty("write") public final long write;

    public DiskIOData(long read, long write) {
        this.read = read;
        this.write = write;
    }
}
