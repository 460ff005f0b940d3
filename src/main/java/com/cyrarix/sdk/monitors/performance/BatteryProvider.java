/*
 * Battery data source that caches the newest reading: startSampling seeds the cache with a direct
 * read and starts the collector, whose listener overwrites it on each update. read returns the
 * cached value, while readFallback reads the battery anew on every call.
 */
package com.cyrarix.sdk.monitors.performance;

import android.content.Context;

import com.cyrarix.sdk.monitors.performance.battery.BatteryCollector;
import com.cyrarix.sdk.monitors.performance.battery.BatteryReader;
import com.cyrarix.sdk.monitors.performance.collector.DataCollector;
import com.cyrarix.sdk.monitors.performance.collector.DataListener;
import com.cyrarix.sdk.monitors.performance.model.BatteryData;

import metrics.DataSource;

import java.util.concurrent.atomic.AtomicReference;

public class BatteryProvider implements DataSource<BatteryData> {

    public final DataCollector<BatteryData> batteryCollector;
    public final BatteryReader batteryReader;
    /**
     * Null until startSampling runs; the AtomicReference makes each listener write visible to
     * read() on another thread.
     */
    public final AtomicReference<BatteryData> latestBattery = new AtomicReference<>();

    public BatteryProvider(Context context) {
        DataListener listener = new DataListener() {
            @Override
            public void onUpdate(Object updatedData) {
                // Throws ClassCastException if the collector reports anything other than
                // BatteryData.
                BatteryData batteryData = (BatteryData) updatedData;
                latestBattery.set(batteryData);
            }
        };
        this.batteryReader = new BatteryReader(context);
        this.batteryCollector = new BatteryCollector(context, listener, this.batteryReader);
    }

    public void startSampling() {
        // Seeding first means read() has a value before the collector's first update.
        latestBattery.set(batteryReader.read());
        batteryCollector.start();
    }

    public void stopSampling() {
        batteryCollector.stop();
    }

    @Override
    public BatteryData read() {
        return latestBattery.get();
    }

    @Override
    public BatteryData readFallback() {
        return batteryReader.read();
    }
}
