package com.cyrarix.sdk.monitors.environment.provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import com.cyrarix.sdk.monitors.environment.model.ManifestInfo;

/**
 * Provide information from AndroidManifest.xml
 */
public final class ManifestProvider implements Provider2<ManifestInfo> {

    /**
     * Context of application
     */
    public final Context context;

    /**
     * Predicate which filter package names
     */
    public final Predicate<PackageItemInfo> filter;

    /**
     * Constructor get context of application from param
     *
     * @param context Context of application
     */
    public ManifestProvider(Context context) {
        this.filter = new SdkPackageFilter();
        this.context = context;
    }

    /**
     * Get list of names from {@link PackageItemInfo}
     *
     * @param packageItems list of {@link PackageItemInfo}
     * @return list names from {@link PackageItemInfo}
     */
    public final List<String> filterNames(@Nullable PackageItemInfo[] packageItems) {
        if (packageItems != null) {
            // Only items accepted by the filter are kept, and their order in the array is
            // preserved.
            final List<String> packageNames = new LinkedList<>();
            for (PackageItemInfo item : packageItems) {
                final boolean isSdkPackages = filter.test(item);
                if (isSdkPackages) {
                    packageNames.add(item.name);
                }
            }

            // Callers get a read-only list; adding to it throws UnsupportedOperationException.
            return Collections.unmodifiableList(packageNames);
        } else {
            // A null array, for example when the package declares no components of this kind,
            // gives an empty list instead of null.
            return Collections.emptyList();
        }
    }

    /**
     * Collect information from AndroidManifest.xml and return as {@link ManifestInfo}
     *
     * @return information from AndroidManifest.xml
     */
    @Override
    public ManifestInfo get() {
        // Flags 0 returns only the basic package data. If the package lookup fails, get() returns
        // null and no other field is collected.
        final PackageInfo generalInfo = getPackageInfo(0);
        if (generalInfo == null) {
            return null;
        }

        final String packageName = context.getPackageName();
        final String versionName = generalInfo.versionName;
        // minSdk is only reported when SDK_INT is above N; on N and earlier the text "unknown" is
        // used.
        final String minSdk = (Build.VERSION.SDK_INT > Build.VERSION_CODES.N ? String.valueOf(generalInfo.applicationInfo.minSdkVersion) : "unknown");

        final long versionCode;
        // From P onward the long version code is used, which also contains the major part; earlier
        // releases only have the int field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            versionCode = generalInfo.getLongVersionCode();
        } else {
            versionCode = generalInfo.versionCode;
        }

        final int targetSdk = generalInfo.applicationInfo.targetSdkVersion;

        List<String> activities;
        // Each component kind uses a separate lookup. If one lookup fails, only that list is
        // empty.
        final PackageInfo activityInfo = getPackageInfo(PackageManager.GET_ACTIVITIES);
        if (activityInfo != null) {
            activities = filterNames(activityInfo.activities);
        } else {
            activities = Collections.emptyList();
        }

        List<String> services;
        final PackageInfo serviceInfo = getPackageInfo(PackageManager.GET_SERVICES);
        if (serviceInfo != null) {
            services = filterNames(serviceInfo.services);
        } else {
            services = Collections.emptyList();
        }

        final List<String> permissions;
        final PackageInfo permissionInfo = getPackageInfo(PackageManager.GET_PERMISSIONS);
        if (permissionInfo != null && permissionInfo.requestedPermissions != null) {
            // Names are not filtered here. The list is fixed-size and backed by the array.
            permissions = Arrays.asList(permissionInfo.requestedPermissions);
        } else {
            permissions = Collections.emptyList();
        }

        return new ManifestInfo(
                packageName,
                versionCode, versionName, minSdk, targetSdk,
                activities, services, permissions);
    }

    /**
     * Retrieve overall information about an application package that is installed on the system.
     * See {@link PackageManager#GET_ACTIVITIES}, {@link PackageManager#GET_SERVICES}, {@link PackageManager#GET_PERMISSIONS}
     * and so on.
     *
     * @param flags Additional option flags
     * @return A {@link PackageInfo} object or {@code null}
     */
    @Nullable
    public final PackageInfo getPackageInfo(int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException ex) {
            return null;
        }
    }
}
