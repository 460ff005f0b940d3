package com.cyrarix.sdk.monitors.environment.provider;

import android.content.pm.PackageItemInfo;

/**
 * Special {@link Predicate} which return true for all packages which does not start with {@code com.cyrarix.sdk}
 */
public class SdkPackageFilter implements Predicate<PackageItemInfo> {

    @Override
    public boolean test(PackageItemInfo packageItemInfo) {
        // Keeps every item whose class name does not start with "com.cyrarix.sdk", so the SDK's
        // own components are left out of the report.
        return !packageItemInfo.name.startsWith("com.cyrarix.sdk");
    }
}
