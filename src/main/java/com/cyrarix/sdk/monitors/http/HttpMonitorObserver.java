package com.cyrarix.sdk.monitors.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import support.UidGenerator;

/**
 * Static registry linking per-id trackers to all active monitors through one broadcaster.
 */
public final class HttpMonitorObserver {

    public static final ObserverBroadcaster broadcaster = new ObserverBroadcaster();
    public static final UidGenerator uidGenerator = new UidGenerator() {
    };
    /**
     * A plain HashMap, read and written only inside getTracker, which holds the class lock.
     */
    public static final Map<String, HttpTracker> trackers = new HashMap<>();

    public static String generateRequestUid() {
        return UUID.randomUUID().toString();
    }

    public static synchronized HttpTracker getTracker(String id) {
        HttpTracker tracker;
        if (!trackers.containsKey(id)) {
            synchronized (HttpMonitorObserver.class) {
                tracker = HttpTracker.create(id);
                tracker.sink = broadcaster;
                trackers.put(id, tracker);
            }
        } else {
            tracker = trackers.get(id);
        }

        return tracker;
    }

    /**
     * Fans each callback out to every registered monitor in registration order.
     */
    public static final class ObserverBroadcaster implements HttpTrackerSink {

        /**
         * Copy-on-write lets monitors register or unregister while a callback is being delivered.
         */
        public final List<HttpTrackerSink> observers = new CopyOnWriteArrayList<>();

        @Override
        public void onRequest(String id, HttpRequest request) {
            for (HttpTrackerSink observer : observers) {
                observer.onRequest(id, request);
            }
        }

        @Override
        public void onResponse(String id, HttpResponse response) {
            for (HttpTrackerSink observer : observers) {
                observer.onResponse(id, response);
            }
        }
    }
}
