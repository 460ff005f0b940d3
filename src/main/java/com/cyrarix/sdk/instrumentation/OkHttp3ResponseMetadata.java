package com.cyrarix.sdk.instrumentation;

import java.net.InetAddress;
import java.util.List;

import okhttp3.Handshake;
import okhttp3.Headers;

/**
 * Request tag that CyraRixOkHttp3EventListener fills with what OkHttp sent and how long each
 * phase took (nanoseconds).
 */
public final class OkHttp3ResponseMetadata {
    /**
     * Volatile, unlike the other fields. Writes made before setting it are seen by any thread that
     * then reads it as true.
     */
    public volatile boolean isProcessed;
    public Headers requestHeaders;
    public Headers responseHeaders;
    public long connectionDuration;
    public long dnsDuration;
    public long handshakeDuration;
    public long requestHeadersDuration;
    public long requestBodyDuration;
    public long responseHeadersDuration;
    public long responseBodyDuration;
    public List<InetAddress> remoteAddress;
    public Handshake handshake;
}
