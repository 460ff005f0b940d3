/*
 * Turns throwables into events through the EventBuilder, serializes them to JSON with Jackson and
 * posts them over HttpTransport to a Sentry-style store endpoint. Each post runs on a single
 * worker thread, but the caller blocks until it finishes, so reports go out one at a time and in
 * order. Building a reporter also publishes it as the static instance.
 */
package com.cyrarix.sdk.crash;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.NamedThreadFactory;
import com.cyrarix.sdk.crash.model.EventBuilder;
import com.cyrarix.sdk.crash.model.SentryEvent;
import com.cyrarix.sdk.http.HttpResponse;
import com.cyrarix.sdk.http.HttpTransport;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.ConnectException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SentryReporter implements ErrorReporter {

    /**
     * Set by each constructor call, so the most recently built reporter wins; it is null until one
     * is built.
     */
    public static ErrorReporter instance;
    public final ExecutorService executor;
    public final HttpTransport httpClient;
    public final EventBuilder converter;
    public final ObjectMapper mapper;

    public SentryReporter(HttpTransport httpClient, EventBuilder converter, ObjectMapper mapper) {
        this.httpClient = httpClient;
        this.converter = converter;
        this.mapper = mapper;
        // A single-thread executor keeps posts sequential even when several callers report at
        // once.
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(Executors.defaultThreadFactory(), SentryReporter.class.hashCode()));
        instance = this;
    }

    @Nullable
    public static ErrorReporter getInstance() {
        return instance;
    }

    @Override
    public void report(Throwable throwable) {
        SentryEvent event = converter.buildEvent(throwable);
        postEvent(event);
    }

    @Override
    public void reportFallback(Throwable throwable) {
        SentryEvent event = converter.buildFallbackEvent(throwable);
        postEvent(event);
    }

    public final void postEvent(final SentryEvent event) {
        Future<?> submit = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = mapper.writeValueAsString(event);
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Encoding", "UTF-8");
                    headers.put("Content-Type", "application/json");
                    headers.put("Accepted", "application/json");
                    headers.put("X-Sentry-Auth", "Sentry sentry_version=7,sentry_client=sentry.java.android/2.0.0,sentry_key=YOUR_SENTRY_KEY");
                    headers.put("User-Agent", "sentry.java.android/2.0.0");
                    // The "cyrarix.crash.url" system property points reports at another store endpoint.
                    HttpResponse rsp = httpClient.post2(new URL(System.getProperty("cyrarix.crash.url", "https://reports.example/api/9/store/")), headers, json);
                    CyrarixLogger.d("Sentry post finished %s, %s", rsp.getStatusCode(), rsp.getBody());
                    // Any status other than 200 becomes a ConnectException so it reaches the catch
                    // below and is logged as an error; nothing is retried.
                    if (rsp.getStatusCode() != 200) {
                        throw new ConnectException(rsp.getBody());
                    }
                } catch (Exception e) {
                    CyrarixLogger.e(e);
                }
            }
        });

        // Blocking on the future makes report and reportFallback synchronous: they return only
        // after the post has run or failed.
        try {
            submit.get();
        } catch (InterruptedException e) {
            CyrarixLogger.d(e);
        } catch (ExecutionException e) {
            CyrarixLogger.d(e);
        }
    }
}
