package com.cyrarix.sdk.monitors.performance.collector;

public interface DataListener {
    /**
     * Takes Object, so every collector's readings go through this one method.
     */
    void onUpdate(Object updatedData);
}
