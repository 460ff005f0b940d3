package com.cyrarix.sdk.internal.protocol;

/**
 * Batch sequence ids.
 */
public interface IdGenerator {
    /**
     * Each call gives a new id; reset() starts the sequence over.
     */
    int nextId();

    void reset();
}
