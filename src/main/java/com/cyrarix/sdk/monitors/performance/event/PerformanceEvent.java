package com.cyrarix.sdk.monitors.performance.event;

import com.cyrarix.sdk.core.message.Event;
import com.cyrarix.sdk.monitors.performance.model.BatteryData;
import com.cyrarix.sdk.monitors.performance.model.CPUData;
import com.cyrarix.sdk.monitors.performance.model.DiskIOData;
import com.cyrarix.sdk.monitors.performance.model.MemoryInfo;
import com.cyrarix.sdk.monitors.performance.model.NetworkData;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * One snapshot of all readings, sent as the "performance" event.
 */
@Event("performance")
public final class PerformanceEvent {
    @JsonProperty("battery") public final BatteryData battery;
    @JsonProperty("cpu") public final CPUData cpu;
    /**
     * Holds one DiskIOData per key; an empty map is still written as {}.
     */
    @JsonProperty("diskIO") public final Map<String, DiskIOData> diskIO;
    @JsonProperty("memory") public final MemoryInfo memory;
    @JsonProperty("network") public final NetworkData network;
    /**
     * Unlike the other readings, fps is a boxed Float and may be null.
     */
    @JsonProperty("fps") public final Float fps;

    public PerformanceEvent(BatteryData battery, CPUData cpu, Map<String, DiskIOData> diskIO, MemoryInfo memory,
                            NetworkData network, Float fps) {
        this.battery = battery;
        this.cpu = cpu;
        this.diskIO = diskIO;
        this.memory = memory;
        this.network = network;
        this.fps = fps;
    }
}
