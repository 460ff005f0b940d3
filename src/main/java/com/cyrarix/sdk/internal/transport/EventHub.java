package com.cyrarix.sdk.internal.transport;

import com.cyrarix.sdk.internal.protocol.IdGenerator;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Batch sequence ids, 1, 2, 3, ... until reset.
 */
public final class EventHub implements IdGenerator {
    public final AtomicInteger lastId = new AtomicInteger();

    @Override
    public int nextId() {
        // Atomic, so concurrent callers never share an id; the first id after construction or
        // reset is 1.
        return lastId.incrementAndGet();
    }

    @Override
    public void reset() {
        lastId.set(0);
    }
}
