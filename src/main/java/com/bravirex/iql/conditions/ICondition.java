package com.bravirex.iql.conditions;

import com.google.gson.JsonObject;

/**
 * A test on one JSON node: a session, an event, a data map or an attribute.
 */
public interface ICondition {

    /**
     * Position-aware conditions read the values set by setPosition just before this call.
     */
    boolean exec(JsonObject node);

    /**
     * Tells the condition where the next node stands in its list, before exec is called on it.
     */
    default void setPosition(int index, int size) {
    }
}
