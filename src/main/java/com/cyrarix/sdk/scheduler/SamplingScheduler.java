/*
 * Runs periodic samplers on one background thread and sends what they produce through an
 * EventSender. schedule only records one MonitorTask per event class, cancelling any task it
 * replaces; nothing runs until start(). start() launches every recorded task at a fixed rate with
 * no initial delay. cancel stops a task's future but leaves it in the map, so a later start() runs
 * it again, and tasks added after start() wait for the next start() call.
 */
package com.cyrarix.sdk.scheduler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.cyrarix.sdk.internal.errors.ErrorEvent;
import com.cyrarix.sdk.core.message.EventSender;

import org.msgpack.core.Preconditions;

public final class SamplingScheduler implements MonitorScheduler {

    public final Map<Class, MonitorTask> tasks = new HashMap<>();
    public final ScheduledExecutorService executor;
    public final EventSender eventSender;

    public SamplingScheduler(EventSender eventSender) {
        Preconditions.checkNotNull(eventSender, "eventSender must be not null");
        this.eventSender = eventSender;
        // With a single thread, samples never run in parallel; a sample that takes longer than its
        // interval delays the following runs instead of overlapping them.
        this.executor = Executors.newScheduledThreadPool(1);
    }

    @Override
    public <T> void schedule(
        String monitorId,
        Class<T> eventClass,
        Sampler<T> sampler,
        long samplingInterval,
        int... eventTypes
    ) {
        Preconditions.checkNotNull(monitorId, "monitorId must be not null");
        Preconditions.checkNotNull(eventClass, "eventClass must be not null");
        Preconditions.checkNotNull(sampler, "sampler must be not null");
        Preconditions.checkArgument(samplingInterval > 0, "samplingInterval must be greater than 0");

        EventSender.checkEventAnnotation(eventClass);

        MonitorTask<T> task = new MonitorTask<>(monitorId, sampler, samplingInterval, eventTypes);
        // Re-scheduling the same class replaces the entry and cancels the running future of the
        // task it replaces.
        MonitorTask previous = tasks.put(eventClass, task);
        if (previous != null) {
            cancelTask(previous);
        }
    }

    public final void cancelTask(MonitorTask task) {
        // Only a future that exists and is still running is cancelled, and cancel(true) also
        // interrupts a sample in progress.
        if (task.future != null && !task.future.isDone() && !task.future.isCancelled()) {
            task.future.cancel(true);
            task.future = null;
        }
    }

    @Override
    public void start() {
        for (final MonitorTask monitorTask : tasks.values()) {
            // Cancelling first keeps a repeated start() from leaving two futures running for the
            // same task.
            cancelTask(monitorTask);

            // With an interval of 1000, the sampler runs at 0, 1000, 2000 ms and so on; a null
            // sample sends nothing.
            monitorTask.future = executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    try {
                        Object event = monitorTask.sampler.sample();
                        if (event != null) {
                            eventSender.send(monitorTask.monitorId, event);
                        }
                    } catch (Throwable t) {
                        // A throwable from the sampler or the send is reported as an ErrorEvent
                        // with its message and the task's event types, and is not rethrown, so
                        // this run does not stop later runs.
                        eventSender.send(
                            monitorTask.monitorId,
                            new ErrorEvent(t.getMessage()),
                            monitorTask.eventTypes
                        );
                    }
                }
            }, 0, monitorTask.interval, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public <T> void cancel(Class<T> eventClass) {
        MonitorTask task = tasks.get(eventClass);
        if (task != null) {
            cancelTask(task);
        }
    }

    public static class MonitorTask<T> {
        public final String monitorId;
        public final Sampler<T> sampler;
        public final long interval;
        public final int[] eventTypes;
        public Future future;

        public MonitorTask(String monitorId, Sampler<T> sampler, long interval, int[] eventTypes) {
            this.monitorId = monitorId;
            this.eventTypes = eventTypes;
            this.sampler = sampler;
            this.interval = interval;
        }
    }
}
