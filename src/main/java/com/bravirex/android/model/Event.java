package com.bravirex.android.model;

import java.util.Map;

/**
 * One tracked event: its name, its time and its parameters.
 */
public class Event {

    public String definitionId;
    public long createdAt;
    public Map<String, Object> data;

    public Event(String name, Map<String, Object> params) {
        definitionId = name;
        // Time is taken at construction, in epoch milliseconds.
        createdAt = System.currentTimeMillis();
        data = params;
    }
}
