package com.cyrarix.sdk.queue;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.message.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Collects events in memory and, while flushing, hands them to the consumer as one batch per
 * period on the given executor.
 */
public final class InMemoryQueue {
    public interface EventConsumer {
        void consume(@NonNull List<Message.Event2> events);
    }

    public final ScheduledExecutorService executor;
    public final EventConsumer consumer;
    public final List<Message.Event2> events = new ArrayList<>();
    public ScheduledFuture<?> flushing;

    public InMemoryQueue(ScheduledExecutorService executor, EventConsumer consumer) {
        this.executor = executor;
        this.consumer = consumer;
    }

    public synchronized void enqueue(Message.Event2 event) {
        events.add(event);
    }

    public synchronized void clear() {
        events.clear();
    }

    public synchronized void startFlushing(long periodMillis) {
        stopFlushing();
        flushing = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        }, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void stopFlushing() {
        if (flushing != null) {
            flushing.cancel(false);
            flushing = null;
        }
    }

    public final void flush() {
        List<Message.Event2> batch;
        synchronized (this) {
            if (events.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(events);
            events.clear();
        }
        consumer.consume(batch);
    }
}
