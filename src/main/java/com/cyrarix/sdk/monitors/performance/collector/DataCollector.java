package com.cyrarix.sdk.monitors.performance.collector;

/**
 * Pushes new readings of T to its listener between start and stop.
 */
public abstract class DataCollector<T> {
    /**
     * A raw listener: onUpdate takes Object, so T is not enforced.
     */
    public final DataListener listener;

    public DataCollector(DataListener listener) {
        this.listener = listener;
    }

    public abstract void start();

    public abstract void stop();
}
