/*
 * Assembles one EnvInfo snapshot by asking four injected providers, in turn, for manifest,
 * hardware, device and TLS data, as the command that answers an EnvInfoRequest. The collector
 * keeps no state besides the providers, so each get() call builds its result from whatever the
 * providers return at that moment.
 */
package com.cyrarix.sdk.monitors.environment.collector;

import com.cyrarix.sdk.monitors.environment.EnvironmentCommand;
import com.cyrarix.sdk.monitors.environment.model.DeviceInfo;
import com.cyrarix.sdk.monitors.environment.model.HardwareInfo;
import com.cyrarix.sdk.monitors.environment.model.ManifestInfo;
import com.cyrarix.sdk.monitors.environment.model.SslInfo;
import com.cyrarix.sdk.monitors.environment.provider.Provider2;

/**
 * Gathers manifest, hardware, device and TLS information into one EnvInfo.
 */
public class EnvInfoCollector extends EnvironmentCommand<EnvInfoRequest, EnvInfo> {

    /**
     * Providers are fixed at construction, and get() calls each one without a null check, so none
     * may be null.
     */
    public final Provider2<ManifestInfo> manifestProvider;

    public final Provider2<HardwareInfo> hardwareProvider;

    public final Provider2<DeviceInfo> deviceProvider;

    public final Provider2<SslInfo> sslProvider;


    public EnvInfoCollector(Provider2<ManifestInfo> manifestProvider,
                            Provider2<HardwareInfo> hardwareProvider,
                            Provider2<DeviceInfo> deviceProvider,
                            Provider2<SslInfo> sslProvider) {

        this.manifestProvider = manifestProvider;
        this.hardwareProvider = hardwareProvider;
        this.deviceProvider = deviceProvider;
        this.sslProvider = sslProvider;
    }

    @Override
    public EnvInfo get() {
        // Providers run one after another on the calling thread. An exception from any provider
        // stops collection. manifestInfo may be null.
        final ManifestInfo manifestInfo = manifestProvider.get();
        final HardwareInfo hardwareInfo = hardwareProvider.get();
        final DeviceInfo deviceInfo = deviceProvider.get();
        final SslInfo sslInfo = sslProvider.get();

        // The EnvInfo constructor takes hardware second and device third, unlike its field order,
        // so the arguments must stay in this order.
        return new EnvInfo(
                manifestInfo,
                hardwareInfo,
                deviceInfo,
                sslInfo
        );
    }
}
