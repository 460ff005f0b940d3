package com.cyrarix.sdk.http;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cyrarix.sdk.core.util.device.DeviceIdentity;
import com.cyrarix.sdk.core.util.device.DeviceInfo;
import com.cyrarix.sdk.model.ClientInfo;

/**
 * Describes this device and app for the session start.
 */
public final class DeviceClientInfoProvider {
    public final Application app;
    public final DeviceInfo deviceInfo;
    public final DeviceIdentity identity;

    public DeviceClientInfoProvider(Application app, DeviceInfo deviceInfo, DeviceIdentity identity) {
        this.app = app;
        this.deviceInfo = deviceInfo;
        this.identity = identity;
    }

    public ClientInfo getClientInfo() {
        String appVersion = null;
        // If the app's own package is not found, appVersion stays null and is sent that way.
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // The last argument is the SDK version string, fixed here in code. It does not come from
        // the build.
        return new ClientInfo(identity.getDeviceId(), deviceInfo.getDeviceName(), deviceInfo.getDeviceType(),
                deviceInfo.isEmulator(), Build.VERSION.RELEASE, deviceInfo.getKernelVersion(),
                String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager())), app.getPackageName(),
                appVersion, "1.4.4");
    }
}
