/*
 * Pairs an OnCompleteListener with an executor and, unlike the success, failure and cancel
 * holders, dispatches on every completion whatever the outcome, as long as cancel() has not
 * cleared the listener.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import callbacks.TaskCallbackRunnable;

public final class CompleteListenerHolder<TResult> implements ListenerHolder<TResult> {

    public final Executor executor;
    public final Object lock;

    @Nullable
    @GuardedBy("mLock")
    public OnCompleteListener<TResult> completeListener;

    public CompleteListenerHolder(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
        lock = new Object();
        this.executor = executor;
        completeListener = listener;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> complete) {
        boolean callback;
        synchronized (lock) {
            // The lock guards only this read; execute runs after the lock is released.
            callback = completeListener != null;
        }
        if (callback) {
            // A task that completes after cancel() finds a null listener and dispatches nothing.
            executor.execute(new TaskCallbackRunnable(this, complete));
        }
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            completeListener = null;
        }
    }
}
