/*
 * Contract for per-listener holders that a finished task notifies, and that can be detached
 * through cancel().
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface ListenerHolder<TResult> {

    void onComplete(@NonNull Task<TResult> task);

    void cancel();
}
