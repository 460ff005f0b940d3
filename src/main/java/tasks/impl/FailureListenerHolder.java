/*
 * Pairs an OnFailureListener with an executor and reacts only to tasks that finished neither
 * successfully nor cancelled. cancel() nulls the listener under lock, so later completions are
 * ignored.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import dispatch.TaskDispatchRunnable;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class FailureListenerHolder<TResult> implements ListenerHolder<TResult> {

    public final Executor executor;
    public final Object lock;

    @Nullable
    @GuardedBy("mLock")
    public OnFailureListener failureListener;

    public FailureListenerHolder(@NonNull Executor executor, @NonNull OnFailureListener failureListener) {
        lock = new Object();
        this.executor = executor;
        this.failureListener = failureListener;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> complete) {
        // A cancelled task also reports isSuccessful as false, so isCanceled is checked as well to
        // keep cancellations away from the failure listener.
        if (!complete.isSuccessful() && !complete.isCanceled()) {
            boolean callback;
            synchronized (lock) {
                callback = failureListener != null;
            }
            if (callback) {
                // The runnable receives both this holder and the finished task.
                executor.execute(new TaskDispatchRunnable(this, complete));
            }
        }
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            failureListener = null;
        }
    }
}
