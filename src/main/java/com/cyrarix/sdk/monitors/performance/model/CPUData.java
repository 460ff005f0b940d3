package com.cyrarix.sdk.monitors.performance.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class CPUData {
    /**
     * A primitive float, so it is never null in the JSON.
     */
    @JsonProperty("usage") public final float usage;

    public CPUData(float usage) {
        this.usage = usage;
    }
}
