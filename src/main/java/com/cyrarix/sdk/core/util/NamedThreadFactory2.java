package com.cyrarix.sdk.core.util;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

/**
 * Creates daemon threads that all share one name,
 * which must start with the 'cyrarix' prefix
 */
public final class NamedThreadFactory2 implements ThreadFactory {
    public final String name;

    /**
     * A null name throws NullPointerException here. A name without the prefix is rejected.
     */
    public NamedThreadFactory2(String name) {
        if (!name.startsWith("cyrarix")) {
            throw new IllegalArgumentException("Thread name should have 'cyrarix' prefix");
        }
        this.name = name;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        Thread thread = new Thread(runnable, this.name);
        // Daemon threads, so idle pool threads never keep the process from exiting.
        thread.setDaemon(true);
        return thread;
    }
}
