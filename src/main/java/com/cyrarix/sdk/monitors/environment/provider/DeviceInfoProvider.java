package com.cyrarix.sdk.monitors.environment.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.cyrarix.sdk.monitors.environment.model.DeviceInfo;

/**
 * Provide information about devices as {@link DeviceInfo}
 */
public class DeviceInfoProvider implements Provider2<DeviceInfo> {

    /**
     * Context of application
     */
    public final Context context;

    /**
     * Constructor get context of application from param
     *
     * @param context Context of application
     */
    public DeviceInfoProvider(Context context) {
        // The context is kept and used on every get() call to read the ANDROID_ID setting.
        this.context = context;
    }

    /**
     * Collect information of device and return as {@link DeviceInfo}
     *
     * @return device information
     */
    @Override
    @SuppressLint("HardwareIds")
    public DeviceInfo get() {
        // The time text has Latin digits whatever the device language, for example "2024-01-31
        // 13:05:09" in the device's local zone.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        final DeviceInfo.Builder builder = new DeviceInfo.Builder()
                .time(dateFormat.format(new Date(System.currentTimeMillis())))
                .timezone(TimeZone.getDefault().getID())
                .manufacturer(Build.MANUFACTURER)
                .model(Build.MODEL)
                .product(Build.PRODUCT)
                .sdkVersion(String.valueOf(Build.VERSION.SDK_INT))
                .osVersion(String.format(Locale.US, "Android %s (%s)", versionCodeName(Build.VERSION.SDK_INT), Build.VERSION.RELEASE))
                .serial(Build.SERIAL)
                .androidId(Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID)
                );

        return builder.build();
    }

    /**
     * Find the name of the version code constant whose value equals the given SDK level
     *
     * @param sdkInt SDK level
     * @return constant name, or the SDK level as text when no constant matches
     */
    private static String versionCodeName(int sdkInt) {
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getType() == int.class && field.getInt(null) == sdkInt) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // skip fields that cannot be read
            }
        }
        return String.valueOf(sdkInt);
    }
}
