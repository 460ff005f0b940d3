/*
 * Records per-call OkHttp network phase timings and passes them to the OkHttp3ResponseMetadata tag
 * attached to the request. Each phase start callback stores System.nanoTime() in a field, and the
 * matching end callback stores the difference, so every duration is in nanoseconds. DNS, connect
 * and TLS results are held in the listener until requestHeadersEnd fetches the tag, marks it
 * processed and copies them in. The later body and response phases write straight into that tag.
 * If the request carries no such tag, none of this reaches a metadata object, and the Factory
 * creates a separate listener for each call.
 */
package com.cyrarix.sdk.instrumentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Request;
import okhttp3.Response;

public class CyraRixOkHttp3EventListener extends EventListener {

    /**
     * Nanoseconds from connectStart to connectionAcquired; it stays 0 when connectStart never
     * fires for this call.
     */
    public long connectDuration;
    /**
     * Addresses from dnsEnd; this stays null when no lookup happens for the call, and that null is
     * what ends up in metadata.remoteAddress.
     */
    public List<InetAddress> remoteAddresses;
    public long dnsDuration;
    public long dnsStartNanos;
    /**
     * Together with handshake below, this stays 0 or null when secureConnectStart and
     * secureConnectEnd never fire for the call.
     */
    public long handshakeDuration;
    public Handshake handshake;
    public long secureConnectStartNanos;
    public long connectStartNanos;
    public long requestHeadersStartNanos;
    public long requestBodyStartNanos;
    public long responseHeadersStartNanos;
    public long responseBodyStartNanos;

    /**
     * Null until requestHeadersEnd finds an OkHttp3ResponseMetadata tag on the request; the body
     * and response callbacks write nothing while it is null.
     */
    @Nullable public OkHttp3ResponseMetadata metadata;

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        super.dnsStart(call, domainName);
        dnsStartNanos = System.nanoTime();
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        dnsDuration = System.nanoTime() - dnsStartNanos;
        remoteAddresses = inetAddressList;
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        super.secureConnectStart(call);
        secureConnectStartNanos = System.nanoTime();
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        handshakeDuration = System.nanoTime() - secureConnectStartNanos;
        this.handshake = handshake;
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        connectStartNanos = System.nanoTime();
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        super.connectionAcquired(call, connection);
        // A pooled connection is acquired without connectStart, so there is nothing to measure then
        if (connectStartNanos > 0) {
            connectDuration = System.nanoTime() - connectStartNanos;
        }
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        super.requestHeadersStart(call);
        requestHeadersStartNanos = System.nanoTime();
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        super.requestHeadersEnd(call, request);
        // The tag is looked up by its class, so it must have been attached under
        // OkHttp3ResponseMetadata.class as the key; without it, nothing measured for this call is
        // exported.
        metadata = request.tag(OkHttp3ResponseMetadata.class);
        if (metadata != null) {
            // OkHttp3Instrument checks isProcessed before it uses any of these values.
            metadata.isProcessed = true;
            metadata.requestHeadersDuration = System.nanoTime() - requestHeadersStartNanos;
            // These copy whatever the earlier phases measured; a phase that did not run
            // contributes its default 0 or null.
            metadata.connectionDuration = connectDuration;
            metadata.handshakeDuration = handshakeDuration;
            metadata.dnsDuration = dnsDuration;
            metadata.requestHeaders = request.headers();
            metadata.remoteAddress = remoteAddresses;
            metadata.handshake = handshake;
        }
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        super.requestBodyStart(call);
        requestBodyStartNanos = System.nanoTime();
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        if (metadata != null) {
            metadata.requestBodyDuration = System.nanoTime() - requestBodyStartNanos;
        }
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        super.responseHeadersStart(call);
        responseHeadersStartNanos = System.nanoTime();
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        super.responseHeadersEnd(call, response);
        if (metadata != null) {
            // These are the headers as received, which OkHttp3Instrument.toHttpResponse uses in
            // place of rebuilding them from the response.
            metadata.responseHeadersDuration = System.nanoTime() - responseHeadersStartNanos;
            metadata.responseHeaders = response.headers();
        }
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        super.responseBodyStart(call);
        responseBodyStartNanos = System.nanoTime();
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        if (metadata != null) {
            metadata.responseBodyDuration = System.nanoTime() - responseBodyStartNanos;
        }
    }

    public static class Factory implements EventListener.Factory {

        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            // A new listener for each call keeps the start stamps and durations of concurrent
            // calls apart.
            return new CyraRixOkHttp3EventListener();
        }
    }
}
