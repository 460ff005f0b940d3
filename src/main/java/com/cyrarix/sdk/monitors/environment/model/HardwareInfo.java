package com.cyrarix.sdk.monitors.environment.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class HardwareInfo {
    @JsonProperty("features") public final HardwareFeatures features;
    @JsonProperty("screen") public final ScreenInfo screen;

    public HardwareInfo(HardwareFeatures features, ScreenInfo screen) {
        this.features = features;
        this.screen = screen;
    }
}
