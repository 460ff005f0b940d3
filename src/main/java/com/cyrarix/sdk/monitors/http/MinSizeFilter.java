/*
 * Body filter that permits caching only when the body has at least minSize bytes; a body of
 * exactly minSize bytes passes.
 */
package com.cyrarix.sdk.monitors.http;

import androidx.annotation.NonNull;

public class MinSizeFilter implements HttpMonitor.BodyFilter {

    public final int minSize;

    public MinSizeFilter(int minSize) {
        this.minSize = minSize;
    }

    @Override
    public boolean shouldCache(@NonNull byte[] data) {
        return data.length >= minSize;
    }
}
