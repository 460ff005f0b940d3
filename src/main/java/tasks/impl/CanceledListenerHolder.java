/*
 * Pairs an OnCanceledListener with an executor so that a finished task triggers a dispatch only if
 * it was cancelled. cancel() nulls the listener under lock, and after that, completions dispatch
 * nothing.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

import dispatch.CanceledDispatchRunnable;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class CanceledListenerHolder<TResult> implements ListenerHolder<TResult> {

    public final Executor executor;
    public final Object lock;

    @Nullable
    @GuardedBy("mLock")
    public OnCanceledListener canceledListener;

    public CanceledListenerHolder(@NonNull Executor executor, @NonNull OnCanceledListener canceledListener) {
        lock = new Object();
        this.executor = executor;
        this.canceledListener = canceledListener;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> complete) {
        if (complete.isCanceled()) {
            boolean callback;
            synchronized (lock) {
                // Only this presence check is made under lock; execute is called after the lock is
                // released.
                callback = canceledListener != null;
            }
            if (callback) {
                // The runnable is given this holder, not the listener itself.
                executor.execute(new CanceledDispatchRunnable(this));
            }
        }
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            canceledListener = null;
        }
    }
}
