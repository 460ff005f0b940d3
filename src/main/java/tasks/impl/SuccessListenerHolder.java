/*
 * Pairs an OnSuccessListener with an executor, dispatching only for successful tasks and only
 * while cancel() has not cleared the listener.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import callbacks.TaskCallbackRunnable;

public final class SuccessListenerHolder<TResult> implements ListenerHolder<TResult> {

    public final Executor executor;
    public final Object lock;

    @Nullable
    @GuardedBy("mLock")
    public OnSuccessListener<? super TResult> successListener;

    public SuccessListenerHolder(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> successListener) {
        lock = new Object();
        this.executor = executor;
        this.successListener = successListener;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> complete) {
        if (complete.isSuccessful()) {
            boolean callback;
            synchronized (lock) {
                // Read under lock, but execute is called after the lock is released.
                callback = successListener != null;
            }
            if (callback) {
                executor.execute(new TaskCallbackRunnable(this, complete));
            }
        }
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            successListener = null;
        }
    }
}
