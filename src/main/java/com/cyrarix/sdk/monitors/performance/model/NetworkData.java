package com.cyrarix.sdk.monitors.performance.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The app's traffic: bytes per second sent and received, and the totals.
 */
public final class NetworkData {
    @JsonProperty("txPerSecond") public final long txPerSecond;
    @JsonProperty("rxPerSecond") public final long rxPerSecond;
    @JsonProperty("txTotal") public final long txTotal;
    @JsonProperty("rxTotal") public final long rxTotal;

    /**
     * The all-zero instance: rates and totals both read 0, the same as an app with no traffic.
     */
    public NetworkData() {
        this(0, 0, 0, 0);
    }

    public NetworkData(long txPerSecond, long rxPerSecond, long txTotal, long rxTotal) {
        this.txPerSecond = txPerSecond;
        this.rxPerSecond = rxPerSecond;
        this.txTotal = txTotal;
        this.rxTotal = rxTotal;
    }
}
