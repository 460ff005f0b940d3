package com.cyrarix.sdk.monitors.environment;

import android.content.Context;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.monitors.environment.provider.DeviceInfoProvider;
import com.cyrarix.sdk.monitors.environment.provider.HardwareInfoProvider;
import com.cyrarix.sdk.monitors.environment.provider.ManifestProvider;
import com.cyrarix.sdk.monitors.environment.provider.SslInfoProvider;
import com.cyrarix.sdk.monitors.environment.collector.EnvInfoCollector;
import com.cyrarix.sdk.monitors.environment.collector.EnvInfoRequest;

/**
 * Answers the environment request with the app's manifest, hardware, device and TLS facts.
 */
public final class EnvironmentMonitor extends Monitor {
    public final Context appContext;

    public EnvironmentMonitor(Context context) {
        this.appContext = context;
    }

    @Override
    public String getId() {
        return "environment";
    }

    @Override
    public void setup() {
        on(EnvInfoRequest.class, new EnvInfoCollector(new ManifestProvider(appContext), new HardwareInfoProvider(appContext),
                new DeviceInfoProvider(appContext), new SslInfoProvider(appContext)));
    }
}
