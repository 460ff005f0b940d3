package com.bravirex.android.model;

import java.util.Map;

/**
 * A service entry of the profile as the server sends it; kept and sent back unchanged.
 */
public class Service {

    public String id;
    /**
     * Kept as a raw map so fields the server sends survive the round trip.
     */
    public Map<String, Object> data;
}
