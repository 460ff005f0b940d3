/*
 * Implements a cancellation token backed by a c_2 source. Cancellation counts as requested once
 * source.isComplete() is true, and listeners registered through onCanceledRequested run on the
 * main thread when the source succeeds.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.c_2;

import cancellation.TokenCanceledSuccessListener;

public final class TaskCancellationToken extends CancellationToken {

    public final c_2<Void> source;

    public TaskCancellationToken() {
        source = new c_2<>();
    }

    @Override
    public final boolean isCancellationRequested() {
        return source.isComplete();
    }

    @Override
    public final CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener operation) {
        source.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TokenCanceledSuccessListener(operation));
        // Returning this lets registrations be chained.
        return this;
    }
}
