package com.cyrarix.sdk.monitors.environment;

import android.content.Context;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.monitors.environment.e.DeviceInfoProvider;
import com.cyrarix.sdk.monitors.environment.e.HardwareInfoProvider;
import com.cyrarix.sdk.monitors.environment.e.ManifestProvider;
import com.cyrarix.sdk.monitors.environment.e.SslInfoProvider;
import com.cyrarix.sdk.monitors.environment.f.EnvInfoCollector;
import com.cyrarix.sdk.monitors.environment.f.EnvInfoRequest;

/**
 * Answers the environment request with the app's manifest, hardware, device and TLS facts.
 */
public final class EnvironmentMonitor extends Monitor {
    public final Context appContext;

    public EnvironmentMonitor(Context context) {
        // Kept as given; every provider receives this same context.
        this.appContext = context;
    }

    @Override
    public String getId() {
        return "environment";
    }

    @Override
    public void setup() {
        // Providers are built once per setup call and all share the constructor's context.
        on(EnvInfoRequest.class, new EnvInfoCollector(new ManifestProvider(appContext), new HardwareInfoProvider(appContext),
                new DeviceInfoProvider(appContext), new SslInfoProvider(appContext)));
    }
}
