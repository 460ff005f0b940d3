/*
 * Queues listener holders and delivers a finished task to them in FIFO order. enqueue creates the
 * queue on first use. drain uses processing so that only one caller runs the delivery loop at a
 * time, and each holder is polled under lock but notified outside it.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class TaskListenerQueue<TResult> {

    public final Object lock;

    @GuardedBy("mLock")
    public Queue<ListenerHolder<TResult>> queue;

    @GuardedBy("mLock")
    public boolean processing;

    public TaskListenerQueue() {
        lock = new Object();
    }

    public final void enqueue(@NonNull ListenerHolder<TResult> listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }

            queue.add(listener);
        }
    }

    public final void drain(@NonNull Task<TResult> task) {
        synchronized (lock) {
            // With nothing enqueued, or while another drain is running, this returns at once;
            // holders added meanwhile are picked up by the loop already running.
            if (queue == null || processing) {
                return;
            }
            processing = true;
        }
        while (true) {
            ListenerHolder<TResult> nextListener;
            synchronized (lock) {
                nextListener = queue.poll();
                if (nextListener == null) {
                    // processing is cleared in the same locked block that finds the queue empty,
                    // so the next drain call can start a new loop.
                    processing = false;
                    return;
                }
            }
            nextListener.onComplete(task);
        }
    }
}
