package com.cyrarix.sdk.monitors.performance.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.PercentUtils;
import com.cyrarix.sdk.monitors.performance.model.BatteryData;

/**
 * Reads the battery state from the sticky battery broadcast.
 */
public final class BatteryReader {
    public final Context context;

    public BatteryReader(Context context) {
        this.context = context;
    }

    @Nullable
    public BatteryData read() {
        // A null receiver returns the sticky ACTION_BATTERY_CHANGED intent without registering
        // anything, or null if none was sent yet.
        return parse(context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
    }

    @Nullable
    public BatteryData parse(@Nullable Intent intent) {
        if (intent == null) {
            return null;
        }
        // A missing status (-1) counts as not charging; FULL counts as charging.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        // Missing extras default to level 0 out of scale 100.
        float level = PercentUtils.percentage(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
                intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 285 becomes 28.5.
        return new BatteryData(level, charging, intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f);
    }
}
