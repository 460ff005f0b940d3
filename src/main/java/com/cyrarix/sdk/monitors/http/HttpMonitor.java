package com.cyrarix.sdk.monitors.http;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.message.EventSender;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.http.event.HttpRequestEvent;
import com.cyrarix.sdk.monitors.http.event.HttpResponseEvent;
import com.cyrarix.sdk.monitors.http.filter.Default;
import com.cyrarix.sdk.monitors.http.filter.HTTPFilter;
import com.cyrarix.sdk.monitors.http.filter.MediaBodyFilter;
import com.cyrarix.sdk.monitors.http.request.HttpBodyRequest;
import com.cyrarix.sdk.filecache.CacheException;
import com.cyrarix.sdk.filecache.CacheStorage;
import com.cyrarix.sdk.scheduler.MonitorScheduler;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

import support.RequestBodyCacheCallback;
import support.ResponseBodyCacheCallback;

/**
 * Captures HTTP traffic from the shared broadcaster and sends it as events; large bodies go to the
 * cache and are fetched on demand.
 */
public final class HttpMonitor extends Monitor {
    public final HTTPFilter filter;
    public final MediaBodyFilter requestFilterChain = new MediaBodyFilter();
    /**
     * Uids of requests dropped by the filters, so their responses are dropped too.
     */
    public final Set<String> skippedUids = new ConcurrentSkipListSet<>();
    /**
     * Tracks registration with the broadcaster so start does not add the observer twice.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    public HttpTrackerSink observer;
    public BodyFilter bodyFilter;

    public HttpMonitor() {
        this(new Default());
    }

    public HttpMonitor(HTTPFilter filter) {
        this.filter = filter;
        // Errors are caught here so a monitor failure never reaches the HTTP call being tracked.
        observer = new HttpTrackerSink() {
            @Override
            public void onRequest(String id, HttpRequest request) {
                try {
                    HttpMonitor.onRequest(HttpMonitor.this, id, request);
                } catch (Throwable t) {
                    CyrarixLogger.e(t);
                }
            }

            @Override
            public void onResponse(String id, HttpResponse response) {
                try {
                    HttpMonitor.onResponse(HttpMonitor.this, id, response);
                } catch (Throwable t) {
                    CyrarixLogger.e(t);
                }
            }
        };
    }

    @Override
    public void initialize(@NonNull Context context,
                           @NonNull RequestRouter router,
                           @NonNull EventSender eventSender,
                           @NonNull MonitorScheduler scheduler,
                           @NonNull CacheStorage cacheStorage) {
        // body size threshold in bytes
        int bodySizeBarrier;
        if (MonitorFlags.enabled) {
            // Bodies are compared against 640 KB when the flag is on, otherwise 200 KB.
            bodySizeBarrier = 655360;
        } else {
            bodySizeBarrier = 204800;
        }
        bodyFilter = new MinSizeFilter(bodySizeBarrier);
        // bodyFilter must be set before the observer is registered, since onRequest uses it at
        // once.
        super.initialize(context, router, eventSender, scheduler, cacheStorage);
        HttpMonitorObserver.broadcaster.observers.add(observer);
        started.set(true);
    }

    @Override
    public String getId() {
        return "http";
    }

    @Override
    public void setup() {
        on(HttpBodyRequest.class, new AnsRequestHandler() {
            @Override
            public void handle(int id, Object request, final AnsRequestResponder responder) {
                HttpBodyRequest httpBodyRequest = (HttpBodyRequest) request;
                // Type "request" selects the request body key; any other value selects the
                // response body.
                getCache().read(cacheKey(httpBodyRequest.uid, "request".equals(httpBodyRequest.type)), new HttpBodyCallback(responder));
            }
        });
    }

    @Override
    public void start() {
        super.start();
        // Locking keeps start and stop from interleaving add and remove of the observer.
        synchronized (started) {
            if (!started.get()) {
                HttpMonitorObserver.broadcaster.observers.add(observer);
                started.set(true);
            }
        }
    }

    @Override
    public void stop() {
        synchronized (started) {
            HttpMonitorObserver.broadcaster.observers.remove(observer);
            started.set(false);
        }

        // Stopping also drops all cached bodies; only errors are reported.
        getCache().clear(new CacheStorage.Callback2<Void>() {
            @Override
            public void onSuccess(@Nullable final Void v) {
            }

            @Override
            public void onError(@NonNull CacheException e) {
                sendError(e);
            }
        });
    }

    /**
     * Request and response bodies of one call share a uid, so the prefix keeps their keys apart,
     * e.g. "request_42" and "response_42".
     */
    public static String cacheKey(String uid, boolean request) {
        String prefix;
        if (request) {
            prefix = "request_";
        } else {
            prefix = "response_";
        }
        return prefix + uid;
    }

    public static void onRequest(HttpMonitor monitor, String id, HttpRequest request) {
        // The user filter runs first, then the media filter; either returning null drops the
        // request.
        HttpRequest changed = monitor.requestFilterChain.filter(monitor.filter.filter(request));
        if (changed == null) {
            monitor.skippedUids.add(request.getUid());
            return;
        }

        byte[] body = changed.getBody();
        if (body != null && monitor.bodyFilter.shouldCache(body)) {
            monitor.getCache().write(cacheKey(changed.getUid(), true), body, new RequestBodyCacheCallback(monitor));

            // The event carries an empty body and a true flag telling the receiver to fetch it
            // with HttpBodyRequest.
            changed = changed.withBody(new byte[0]);
            monitor.sendEvent(new HttpRequestEvent(changed, true));
        } else {
            monitor.sendEvent(new HttpRequestEvent(changed, false));
        }
    }

    public static void onResponse(HttpMonitor monitor, String id, HttpResponse response) {
        // A skipped request's uid is removed on its response, so the set does not grow for
        // answered calls.
        if (monitor.skippedUids.contains(response.getRequestUid())) {
            monitor.skippedUids.remove(response.getRequestUid());
            return;
        }

        // A response dropped here leaves no trace; its request was already sent.
        HttpResponse changed = monitor.requestFilterChain.filter(monitor.filter.filter(response));
        if (changed == null) {
            return;
        }

        byte[] body = changed.getBody();
        if (body != null && monitor.bodyFilter.shouldCache(body)) {
            monitor.getCache().write(cacheKey(changed.getRequestUid(), false), body, new ResponseBodyCacheCallback(monitor));

            changed = changed.withBody(new byte[0]);
            monitor.sendEvent(new HttpResponseEvent(id, changed, true));
        } else {
            monitor.sendEvent(new HttpResponseEvent(id, changed, false));
        }
    }

    /**
     * Decides whether a body is large enough to cache instead of sending inline.
     */
    public interface BodyFilter {
        boolean shouldCache(@NonNull byte[] body);
    }
}
