package com.cyrarix.sdk.monitors.environment.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * What the app's manifest declares.
 */
public final class ManifestInfo {
    @JsonProperty("packageName") public final String packageName;
    @JsonProperty("versionCode") public final long versionCode;
    @JsonProperty("versionName") public final String versionName;
    @JsonProperty("minSdk") public final String minSdk;
    @JsonProperty("targetSdk") public final int targetSdk;
    @JsonProperty("activities") public final List<String> activities;
    @JsonProperty("services") public final List<String> services;
    @JsonProperty("permissions") public final List<String> permissions;

    public ManifestInfo(String packageName, long versionCode, String versionName, String minSdk, int targetSdk,
                        List<String> activities, List<String> services, List<String> permissions) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.minSdk = minSdk;
        this.targetSdk = targetSdk;
        this.activities = activities;
        this.services = services;
        this.permissions = permissions;
    }
}
