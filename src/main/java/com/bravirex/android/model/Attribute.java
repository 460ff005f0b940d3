package com.bravirex.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The profile attributes set by one collect app and section.
 */
public class Attribute {

    public String collectApp;
    public String section;
    /**
     * Never null on a new instance, so setAttribute can put into it directly.
     */
    public Map<String, Object> data = new HashMap<>();
}
