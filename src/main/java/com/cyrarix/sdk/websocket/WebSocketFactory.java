/*
 * Builds RawSocket instances backed by OkHttp, each with its own client configuration but sharing
 * one certificate pinner.
 */
package com.cyrarix.sdk.websocket;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.NamedThreadFactory;

import java.net.URI;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

public final class WebSocketFactory {

    public final CertificatePinner certificatePinner;

    public WebSocketFactory(CertificatePinner certificatePinner) {
        this.certificatePinner = certificatePinner;
    }

    public RawSocket create(@NonNull URI url, @NonNull SocketCallback callback) {
        // Each socket gets its own dispatcher pool with no core threads, no practical maximum and
        // a 60-second idle timeout, where the SynchronousQueue hands each task straight to a
        // thread. Connects time out after 7.5 seconds and pings go out every 5 seconds.
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(), new NamedThreadFactory(Util.threadFactory("OkHttp Dispatcher", false), 143))))
                .certificatePinner(certificatePinner)
                .connectTimeout(7500, TimeUnit.MILLISECONDS)
                .pingInterval(5000, TimeUnit.MILLISECONDS);
        return new OkHttpSocket(clientBuilder, url, callback);
    }
}
