/*
 * Attaches to an activity's lifecycle fragment under the tag TaskOnStopCallback. When the activity
 * stops, it calls cancel() on each holder registered through addPending that is still reachable,
 * then drops them all. getOrCreate reuses a callback already registered for the activity, so
 * holders collect in one list.
 */
package tasks.impl;

import android.app.Activity;

import androidx.annotation.MainThread;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TaskStopCallback extends LifecycleCallback {

    /**
     * Weak references let holders be collected before onStop runs; cleared entries are skipped.
     */
    public final List<WeakReference<ListenerHolder<?>>> pendingTasks;

    public TaskStopCallback(LifecycleFragment fragment) {
        super(fragment);
        pendingTasks = new ArrayList<>();
        // Registering here is what lets getCallbackOrNull find this instance on later getOrCreate
        // calls.
        mLifecycleFragment.addCallback("TaskOnStopCallback", this);
    }

    public static TaskStopCallback getOrCreate(Activity activity) {
        LifecycleFragment fragment = getFragment(activity);
        TaskStopCallback sCallback = fragment.getCallbackOrNull("TaskOnStopCallback", TaskStopCallback.class);
        return sCallback != null ? sCallback : new TaskStopCallback(fragment);
    }

    public final <T> void addPending(ListenerHolder<T> pendingHolder) {
        synchronized (pendingTasks) {
            pendingTasks.add(new WeakReference<>(pendingHolder));
        }
    }

    @MainThread
    @Override
    public final void onStop() {
        synchronized (pendingTasks) {
            for (WeakReference<ListenerHolder<?>> pendingTaskRef : pendingTasks) {
                ListenerHolder<?> task = pendingTaskRef.get();
                if (task != null) {
                    task.cancel();
                }
            }
            // The list is emptied after each stop, so a holder must be added again to be cancelled
            // on a later stop.
            pendingTasks.clear();
        }
    }
}
