package com.cyrarix.sdk.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stable id for this device: ANDROID_ID, or one derived from the build when it is missing.
 */
public final class DeviceIdProvider {
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null or empty; the id is derived from the build in both cases.
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        String build = Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT + context.getPackageName();
        // A name-based UUID. The same build and package always give the same id, so identical
        // devices with the same app share it.
        return UUID.nameUUIDFromBytes(build.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
