/*
 * Tallies the outcomes of a fixed number of tasks and completes one shared completion source after
 * all of them have reported. Each callback updates its counter under lock and then calls
 * checkCompletion, and the callback that makes the sum equal totalCount settles the result.
 * Failure wins over cancellation, and cancellation wins over success. With totalCount 0, no
 * callback can make the sum equal it.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.c_2;

import java.util.concurrent.ExecutionException;

import javax.annotation.concurrent.GuardedBy;

public final class AggregateCompletionTracker implements TaskListener {
    public final int totalCount;
    public final c_2<Void> taskCompletionSource;

    @GuardedBy("mLock")
    public int successCount;

    @GuardedBy("mLock")
    public int failureCount;

    @GuardedBy("mLock")
    public int cancelCount;

    @GuardedBy("mLock")
    public Exception exception;

    @GuardedBy("mLock")
    public boolean cancelled;

    public final Object lock = new Object();

    public AggregateCompletionTracker(int totalTasks, c_2<Void> completionSource) {
        totalCount = totalTasks;
        taskCompletionSource = completionSource;
    }

    /**
     * Must run with lock held. For example, with totalCount 3 and one success, one failure and one
     * cancel, the third call reaches 3 and takes the failure branch, giving the message "1 out of
     * 3 underlying tasks failed".
     */
    @GuardedBy("mLock")
    public final void checkCompletion() {
        if (successCount + failureCount + cancelCount == totalCount) {
            if (exception != null) {
                int totalErrors = failureCount;
                int totalTasks = totalCount;

                // 54 is only the builder's starting capacity; a longer message still fits.
                StringBuilder sb = new StringBuilder(54);
                sb.append(totalErrors);
                sb.append(" out of ");
                sb.append(totalTasks);
                sb.append(" underlying tasks failed");

                // Only the latest failure becomes the cause, because each onFailure overwrites
                // exception.
                Exception e = exception;
                taskCompletionSource.a(new ExecutionException(sb.toString(), e));
            } else if (cancelled) {
                taskCompletionSource.c();
            } else {
                taskCompletionSource.b(null);
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        synchronized (lock) {
            successCount++;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        synchronized (lock) {
            failureCount++;
            this.exception = exception;
            checkCompletion();
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            cancelCount++;
            cancelled = true;
            checkCompletion();
        }
    }
}
