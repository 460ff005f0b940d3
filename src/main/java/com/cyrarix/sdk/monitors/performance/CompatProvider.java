package com.cyrarix.sdk.monitors.performance;

import android.os.Build;

import metrics.DataSource;

import java.io.IOException;

/**
 * Selects, per API level, between a provider's live reading and its fallback.
 */
public final class CompatProvider<T> {

    // Below API 26 the provider's real reading is used, otherwise its fallback value.
    public final boolean isLegacyApi = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    public final DataSource<T> provider;

    public CompatProvider(DataSource<T> delegate) {
        this.provider = delegate;
    }

    public T read() throws IOException {
        return isLegacyApi ? provider.read() : provider.readFallback();
    }
}
