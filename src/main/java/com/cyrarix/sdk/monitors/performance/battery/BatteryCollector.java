package com.cyrarix.sdk.monitors.performance.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyrarix.sdk.monitors.performance.collector.DataCollector;
import com.cyrarix.sdk.monitors.performance.collector.DataListener;
import com.cyrarix.sdk.monitors.performance.model.BatteryData;

/**
 * Passes each battery broadcast on to the listener while started.
 */
public final class BatteryCollector extends DataCollector<BatteryData> {
    public final Context context;
    public final BatteryReader reader;
    /**
     * Runs on the main thread for each ACTION_BATTERY_CHANGED broadcast. Intents the reader cannot
     * parse are skipped.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BatteryData data = reader.parse(intent);
            if (data != null) {
                listener.onUpdate(data);
            }
        }
    };
    /**
     * Read and written only under this object's lock, in start and stop.
     */
    public boolean registered;

    public BatteryCollector(Context context, DataListener listener, BatteryReader reader) {
        super(listener);
        this.context = context;
        this.reader = reader;
    }

    /**
     * The flag makes start and stop idempotent: unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    @Override
    public synchronized void start() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            registered = true;
        }
    }

    @Override
    public synchronized void stop() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
