/*
 * Bundles the manifest, SSL, device and hardware reports into one immutable object whose public
 * final fields Jackson writes under snake_case keys such as "manifest_info".
 */
package com.cyrarix.sdk.monitors.environment.collector;

import com.cyrarix.sdk.monitors.environment.model.DeviceInfo;
import com.cyrarix.sdk.monitors.environment.model.HardwareInfo;
import com.cyrarix.sdk.monitors.environment.model.ManifestInfo;
import com.cyrarix.sdk.monitors.environment.model.SslInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * General info about Application and Device
 */
public final class EnvInfo {

    @SuppressWarnings("WeakerAccess")
    @JsonProperty("manifest_info")
    public final ManifestInfo manifestInfo;

    @SuppressWarnings("WeakerAccess")
    @JsonProperty("ssl_info")
    public final SslInfo sslInfo;

    @SuppressWarnings("WeakerAccess")
    @JsonProperty("general_info")
    public final DeviceInfo generalInfo;

    @SuppressWarnings("WeakerAccess")
    @JsonProperty("hardware_info")
    public final HardwareInfo hardwareInfo;

    /**
     * The arguments come in a different order from the fields (manifest, hardware, device, SSL),
     * so check positions when calling; values are stored as given, nulls included.
     */
    public EnvInfo(ManifestInfo manifestInfo, HardwareInfo hardwareInfo, DeviceInfo generalInfo, SslInfo sslInfo) {
        this.manifestInfo = manifestInfo;
        this.sslInfo = sslInfo;
        this.generalInfo = generalInfo;
        this.hardwareInfo = hardwareInfo;
    }
}
