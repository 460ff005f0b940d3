package com.cyrarix.sdk.process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Runs a ReaderTask on a new thread named after the process, which streams the process output to a
 * Callback. start stops any earlier reader first. stop only interrupts the current thread and
 * keeps the reference to it.
 */
public class ProcessReader {

    public Thread thread;

    public void start(final Process process, Callback callback) {
        stop();
        thread = new Thread(new ReaderTask(process, callback), "Process reader thread: " + process.toString());
        thread.start();
    }

    public void stop() {
        if (thread != null) {
            thread.interrupt();
        }
    }

    public interface Callback {
        void onMessage(@NonNull String message);

        void onError(@NonNull String message, @Nullable Throwable throwable);
    }
}
