package com.cyrarix.sdk.core.util;

import android.net.TrafficStats;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Wraps another thread factory and tags the network traffic of each new thread
 * with a TrafficStats tag incremented on each invoke
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter;
    public final ThreadFactory delegate;

    public NamedThreadFactory(ThreadFactory delegate, int firstTag) {
        this.delegate = delegate;
        this.threadCounter = new AtomicInteger(firstTag);
    }

    @Override
    public Thread newThread(@NonNull final Runnable runnable) {
        return delegate.newThread(new Runnable() {
            @Override
            public void run() {
                // Set inside the wrapper because the tag applies to the calling thread. Tags
                // follow the order in which threads start running, not the order of creation. With
                // firstTag 10 the threads get 10, 11, 12.
                TrafficStats.setThreadStatsTag(threadCounter.getAndIncrement());
                runnable.run();
            }
        });
    }
}
