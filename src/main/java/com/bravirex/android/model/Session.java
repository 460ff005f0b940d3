package com.bravirex.android.model;

import com.bravirex.android.common.InnoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The events of one visit of one collect app and section, with the session data; ordered by start
 * time.
 */
public class Session implements Comparable<Session> {

    public String id;
    public String collectApp;
    public String section;
    public long createdAt;
    public Map<String, Object> data;
    public List<Event> events = new ArrayList<>();

    public Session(String collectApp, String section, Map<String, Object> data) {
        id = InnoHelper.getRandomID(32);
        this.collectApp = collectApp;
        this.section = section;
        createdAt = System.currentTimeMillis();
        // Copies the map, so later changes by the caller don't reach the session; a null map
        // throws.
        this.data = new HashMap<>(data);
    }

    @Override
    public int compareTo(Session other) {
        // Sessions started in the same millisecond compare as equal.
        return Long.compare(createdAt, other.createdAt);
    }
}
