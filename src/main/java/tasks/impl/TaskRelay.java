/*
 * Links a task to a continuation. Queued as a ListenerHolder, it hands the finished task on
 * completion to a runnable chosen by kind, through the given executor. It also acts as success,
 * failure and cancel listener, forwarding each outcome to completionSource through b, a and c. The
 * continuation is kept as Object because it may be a Continuation or a SuccessContinuation.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.c_2;

import dispatch.TaskDispatchRunnable;

import java.util.concurrent.Executor;

import callbacks.TaskCallbackRunnable;

public final class TaskRelay<TResult, TContinuationResult> implements ListenerHolder<TResult>, OnSuccessListener, OnFailureListener, OnCanceledListener {
    /**
     * Selects the dispatch path: 0 uses TaskCallbackRunnable, 1 uses the two-argument
     * TaskDispatchRunnable, and any other value, including the 2 set for a SuccessContinuation,
     * uses the three-argument TaskDispatchRunnable.
     */
    public final int kind;

    public final Object continuation;
    public final Executor executor;

    public final c_2<TContinuationResult> completionSource;

    public TaskRelay(@NonNull Executor executor, @NonNull Continuation continuation, @NonNull c_2 source, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = source;
    }

    /**
     * Always sets kind to 2, so onComplete takes its default branch.
     */
    public TaskRelay(@NonNull Executor executor, @NonNull SuccessContinuation continuation, @NonNull c_2 source) {
        kind = 2;
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = source;
    }

    @Override
    public final void onComplete(@NonNull final Task<TResult> task) {
        switch (kind) {
            case 0:
                executor.execute(new TaskCallbackRunnable(this, task));
                return;
            case 1:
                executor.execute(new TaskDispatchRunnable(this, task));
                return;
            default:
                executor.execute(new TaskDispatchRunnable(this, task, null));
                return;
        }
    }

    @Override
    public final void cancel() {
        // Throws UnsupportedOperationException whatever kind is, so a relay cannot be detached
        // through cancel().
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void onCanceled() {
        // Both branches call c(), so every kind forwards cancellation the same way.
        switch (kind) {
            case 1:
                completionSource.c();
                return;
            default:
                completionSource.c();
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Both branches pass the exception unchanged to a().
        switch (kind) {
            case 1:
                completionSource.a(e);
                return;
            default:
                completionSource.a(e);
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 1:
                // The cast to a type variable is unchecked, so a mismatched value is not caught
                // here but only when a consumer reads the result.
                completionSource.b((TContinuationResult) result);
                return;
            default:
                completionSource.b((TContinuationResult) result);
                return;
        }
    }
}
