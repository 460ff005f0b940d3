package com.cyrarix.sdk.monitors.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.log.model.LogEvent;
import com.cyrarix.sdk.log.parser.LogParser;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogEventPipeline implements LogcatReader.LineListener {
    public final LogParser parser;
    public final LogLineSink sink;
    /**
     * The queue is unbounded, so put() never blocks and lines are not dropped while the consumer
     * lags.
     */
    public final BlockingQueue<String> queue = new LinkedBlockingQueue<>();
    public final AtomicBoolean running = new AtomicBoolean(false);

    @Nullable
    public Thread consumerThread;

    public LogEventPipeline(@NonNull LogParser parser, @NonNull LogLineSink sink) {
        this.parser = parser;
        this.sink = sink;
    }

    public void start() {
        // Interrupts any earlier consumer before a new one takes its place.
        if (consumerThread != null) {
            consumerThread.interrupt();
        }

        running.set(false);
        running.set(true);

        // A new thread is created on each start, because a stopped Thread cannot be restarted.
        consumerThread = new Thread(new ConsumeLoop(), "Logcat Consumer Thread");
        consumerThread.start();
    }

    /**
     * interrupt() wakes a consumer blocked in take(), and the loop then sees running is false and
     * exits.
     */
    public void stop() {
        if (consumerThread != null) {
            consumerThread.interrupt();
        }

        running.set(false);
    }

    @Override
    public void onLine(@NonNull String line) {
        try {
            // An interrupted put drops the line it was given.
            queue.put(line);
        } catch (InterruptedException ignored) {
            // Ignored.
        }
    }

    /**
     * Parses queued logcat lines and hands the events to the sink while running.
     */
    public class ConsumeLoop implements Runnable {
        @Override
        public void run() {
            // The loop ends when the running flag is cleared or this thread is interrupted. An
            // item taken after stop() can still be sent to the sink.
            while (running.get() && !Thread.currentThread().isInterrupted()) {
                try {
                    String item = queue.take();
                    LogEvent event = parser.parseLine(item);
                    sink.onEvent(event);
                } catch (InterruptedException ignored) {
                    return;
                }

            }
        }
    }
}
