/*
 * Supplies DeviceInfo facts from Android services and build constants. The device id and kernel
 * version are computed once and cached under the instance lock. The device type comes from the UI
 * mode and screen size, and the emulator flag is a guess from build strings. The display name is
 * taken from the Bluetooth adapter when the permission check passes, or else built from
 * manufacturer and model.
 */
package com.cyrarix.sdk.core.util.device;

import android.Manifest;
import android.app.UiModeManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.activity.permission.PermissionUtils;
import com.cyrarix.sdk.model.DeviceType;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.DeviceIdProvider;
import com.cyrarix.sdk.core.util.StringSanitizer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class DeviceIdentity implements DeviceInfo {
    public final Context context;
    @Nullable
    public String deviceId;
    @Nullable
    public String kernelVersion;

    public DeviceIdentity(Context context) {
        this.context = context;
    }

    //region DeviceInfo

    //region DeviceId

    @NonNull
    @Override
    public synchronized String getDeviceId() {
        // Synchronized, so concurrent first calls compute the id only once.
        if (deviceId == null) {
            deviceId = DeviceIdProvider.getDeviceId(context);
        }
        return deviceId;
    }

    //endregion

    @NonNull
    @Override
    public DeviceType getDeviceType() {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager leaves the type undefined, which maps to UNKNOWN.
        int type = Configuration.UI_MODE_TYPE_UNDEFINED;
        if(uiModeManager != null) {
            type = uiModeManager.getCurrentModeType();
        }
        switch (type) {
            case Configuration.UI_MODE_TYPE_NORMAL:
                Resources resources = context.getResources();
                int screenLayout = resources.getConfiguration().screenLayout;
                // Only the size bits are compared, so LARGE and XLARGE count as tablets while
                // SMALL and NORMAL count as phones.
                boolean isTablet = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
                return isTablet ? DeviceType.TABLET : DeviceType.PHONE;
            case Configuration.UI_MODE_TYPE_WATCH:
                return DeviceType.WATCH;
            case Configuration.UI_MODE_TYPE_TELEVISION:
                return DeviceType.TV;
            case Configuration.UI_MODE_TYPE_CAR:
                return DeviceType.CAR;
            case Configuration.UI_MODE_TYPE_UNDEFINED:
                return DeviceType.UNKNOWN;
        }
        // Mode types not listed, such as desk or appliance, fall through to PHONE.
        return DeviceType.PHONE;
    }

    //region Kernel Version

    @Nullable
    @Override
    public synchronized String getKernelVersion() {
        // A null result is not cached, so the next call reads again.
        if (kernelVersion == null) {
            kernelVersion = readKernelVersion();
        }
        return kernelVersion;
    }

    @Nullable
    public final String readKernelVersion() {
        BufferedReader bf = null;
        // The os.version property is the fallback when /proc/version is unreadable or an exception
        // occurs before readLine returns. An empty file makes readLine return null.
        String defaultValue = System.getProperty("os.version");
        String result = defaultValue;
        try {
            File file = new File("/proc/version");
            if (file.canRead()) {
                bf = new BufferedReader(new FileReader(file));
                result = bf.readLine();
            }
        } catch (Exception e) {
            CyrarixLogger.e("b", "Exception while attempting to read kernel information", e);
        }
        finally {
            // Closed in finally so the reader is released on both the success and exception paths.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    CyrarixLogger.e("b", "Exception while attempting to read kernel information", e);
                }
            }
        }
        return result;
    }

    //endregion

    @Override
    public boolean isEmulator() {
        boolean result = false;
        try {
            // Any single match marks an emulator, and any exception leaves the result false.
            result = Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(Build.PRODUCT);
        } catch (Exception ignored) {
        }
        return result;
    }

    //region Device Name

    @NonNull
    @Override
    public String getDeviceName() {
        final BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        if(bluetoothAdapter != null) {
            boolean hasBluetoothPermission;
            // From API 31 (S) the name needs BLUETOOTH_CONNECT; earlier versions check BLUETOOTH.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                hasBluetoothPermission = PermissionUtils.hasPermissions(context, new String[]{Manifest.permission.BLUETOOTH});
            } else {
                hasBluetoothPermission = PermissionUtils.hasPermissions(context, new String[]{Manifest.permission.BLUETOOTH_CONNECT});
            }
            if(hasBluetoothPermission) {
                return StringSanitizer.sanitize(bluetoothAdapter.getName());
            }
        }
        String deviceName;
        String manufacturer = StringSanitizer.sanitize(Build.MANUFACTURER);
        String model = StringSanitizer.sanitize(Build.MODEL);
        // Avoids repeating the brand: manufacturer "Acme" with model "Acme X1" gives "Acme X1",
        // and with model "X1" also gives "Acme X1".
        if (model.startsWith(manufacturer)) {
            deviceName = model;
        } else {
            deviceName = String.format(Locale.US, "%s %s", manufacturer, model);
        }
        return deviceName;
    }

    //endregion

    //endregion
}
