/*
 * Describes device facts. The id, type, name and emulator flag are marked non-null, while the
 * kernel version may be null.
 */
package com.cyrarix.sdk.core.util.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.model.DeviceType;

public interface DeviceInfo {
    @NonNull
    String getDeviceId();

    @NonNull
    DeviceType getDeviceType();

    @Nullable
    String getKernelVersion();

    boolean isEmulator();

    @NonNull
    String getDeviceName();
}
