/*
 * Monitor with id "performance" that gathers six providers into a PerformanceEvent. start builds a
 * SnapshotSource once and reuses it on later starts, starts FPS and battery sampling, and passes
 * the snapshot to schedule with 1000L; stop undoes these in the order scheduler, battery, FPS.
 * CPU, disk and memory go through CompatProvider, so on API 26 and later they yield their fallback
 * values, such as an empty disk map.
 */
package com.cyrarix.sdk.monitors.performance;

import android.content.Context;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.scheduler.Sampler;
import com.cyrarix.sdk.monitors.performance.event.PerformanceEvent;
import com.cyrarix.sdk.monitors.performance.model.BatteryData;
import com.cyrarix.sdk.monitors.performance.model.CPUData;
import com.cyrarix.sdk.monitors.performance.model.DiskIOData;
import com.cyrarix.sdk.monitors.performance.model.MemoryInfo;
import com.cyrarix.sdk.monitors.performance.model.NetworkData;

import metrics.DataSource;
import metrics.FpsStartTask;
import metrics.FpsStopTask;

import java.io.IOException;
import java.util.Map;

public final class PerformanceMonitor extends Monitor {

    public FpsProvider fpsProvider;
    public BatteryProvider batteryProvider;
    public metrics.CpuInfoProvider cpuProvider;
    public DiskIOProvider diskIoProvider;
    public MemoryProvider memoryProvider;
    public NetworkProvider networkProvider;
    public SnapshotSource snapshotSource;

    public PerformanceMonitor(Context context) {
        super();
        this.fpsProvider = new FpsProvider();
        this.batteryProvider = new BatteryProvider(context);
        this.cpuProvider = new metrics.CpuInfoProvider();
        this.diskIoProvider = new DiskIOProvider();
        this.memoryProvider = new MemoryProvider(context);
        this.networkProvider = new NetworkProvider();
    }

    /**
     * Nothing to prepare; every provider is built in the constructor.
     */
    @Override
    public void setup() {

    }

    @Override
    public void start() {
        // The null check keeps one SnapshotSource across stop and start, so providers keep their
        // previous samples and the first network rate after a restart spans the whole pause.
        if (snapshotSource == null) {
            snapshotSource = new SnapshotSource(
                    new CompatProvider<>(cpuProvider),
                    new CompatProvider<>(diskIoProvider),
                    new CompatProvider<>(memoryProvider),
                    networkProvider,
                    fpsProvider,
                    batteryProvider
            );
        }

        // Set before posting the start task, so the first FPS window already uses 1000 ms.
        fpsProvider.intervalMillis = 1000L;
        // Posting through the main-looper handler runs the start and stop tasks on the main thread
        // whichever thread calls start or stop.
        fpsProvider.mainHandler.post(new FpsStartTask(fpsProvider));
        batteryProvider.startSampling();
        schedule(PerformanceEvent.class, snapshotSource, 1000L);
    }

    @Override
    public void stop() {
        stopScheduler(PerformanceEvent.class);
        batteryProvider.stopSampling();
        fpsProvider.mainHandler.post(new FpsStopTask(fpsProvider));
    }

    @Override
    public String getId() {
        return "performance";
    }

    /**
     * Sampler that reads every source once per call and packs the results into one
     * PerformanceEvent.
     */
    public static final class SnapshotSource implements Sampler {

        public final CompatProvider<CPUData> cpuSource;
        public final CompatProvider<Map<String, DiskIOData>> diskSource;
        public final CompatProvider<MemoryInfo> memorySource;
        public final DataSource<NetworkData> networkSource;
        public final DataSource<Float> fpsSource;
        public final DataSource<BatteryData> batterySource;

        public SnapshotSource(CompatProvider<CPUData> cpuSource,
                              CompatProvider<Map<String, DiskIOData>> diskSource,
                              CompatProvider<MemoryInfo> memorySource,
                              DataSource<NetworkData> networkSource,
                              DataSource<Float> fpsSource,
                              DataSource<BatteryData> batterySource) {
            this.cpuSource = cpuSource;
            this.diskSource = diskSource;
            this.memorySource = memorySource;
            this.networkSource = networkSource;
            this.fpsSource = fpsSource;
            this.batterySource = batterySource;
        }

        /**
         * Any source exception, including the undeclared checked ones from disk and memory below
         * API 26, propagates out of sample.
         */
        @Override
        public Object sample() throws IOException {
            BatteryData battery = batterySource.read();
            Float fps = fpsSource.read();
            CPUData cpu = cpuSource.read();
            Map<String, DiskIOData> diskIOStats = diskSource.read();
            MemoryInfo memoryInfo = memorySource.read();
            NetworkData networkParams = networkSource.read();
            return new PerformanceEvent(battery, cpu, diskIOStats, memoryInfo, networkParams, fps);
        }
    }
}
