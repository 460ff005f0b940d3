package com.cyrarix.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The device and app the session runs on, sent as "appInfo" when a session starts.
 */
public final class ClientInfo {
    @JsonProperty("deviceId") public final String deviceId;
    @JsonProperty("deviceName") public final String deviceName;
    @JsonProperty("deviceType") public final DeviceType deviceType;
    @JsonProperty("emulator") public final boolean emulator;
    @JsonProperty("osVersion") public final String osVersion;
    @JsonProperty("kernelVersion") public final String kernelVersion;
    @JsonProperty("appName") public final String appName;
    @JsonProperty("appPackage") public final String appPackage;
    @JsonProperty("appVersion") public final String appVersion;
    @JsonProperty("sdkVersion") public final String sdkVersion;

    /**
     * The JsonProperty values are the JSON keys the server reads; renaming a Java field does not
     * change them.
     */
    public ClientInfo(String deviceId, String deviceName, DeviceType deviceType, boolean emulator, String osVersion,
                      String kernelVersion, String appName, String appPackage, String appVersion, String sdkVersion) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.emulator = emulator;
        this.osVersion = osVersion;
        this.kernelVersion = kernelVersion;
        this.appName = appName;
        this.appPackage = appPackage;
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
    }
}
