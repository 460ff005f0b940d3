/*
 * Records the last lifecycle event seen for each activity and passes each new event to a set of
 * registered callbacks. init registers, once per process, an Application lifecycle hook built
 * around the singleton tracker. Each event then goes through onLifecycleEvent, which drops an
 * immediate repeat for the same activity and notifies the callbacks through a WeakReference. Only
 * after that does it store the event in the shared activities map. getTopActivity reads that map
 * to find an activity whose last event marks it as started but not yet stopped.
 */
package com.cyrarix.sdk.activity.lifecicle;

import android.app.Activity;
import android.app.Application;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ActivityLifecycleTracker {

  /**
   * Holder idiom: the singleton is built when Holder is first loaded, normally by the first
   * getInstance call.
   */
  public static final class Holder {
    public static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();
  }

  @NonNull
  public final CompositeCallback callbacks = new CompositeCallback();
  /**
   * Keyed by activity.hashCode() and holding only the latest event per key; SparseArray keeps keys
   * sorted, which sets the scan order in getTopActivity.
   */
  public final SparseArray<ActivityRecord> activities = new SparseArray<>();
  /**
   * Set only after registration succeeds, so repeated init calls register the hook just once.
   */
  public boolean initialized;

  @NonNull
  public static ActivityLifecycleTracker getInstance() {
    return Holder.instance;
  }

  public static void init(@NonNull Application application) {
    ActivityLifecycleTracker instance = getInstance();
    if (!instance.initialized) {
      application.registerActivityLifecycleCallbacks(new lifecycle.MembershipDependencies(instance));
      instance.initialized = true;
    }
  }

  public void addCallback(@NonNull ActivityLifecycleTracker.Callback2 callback) {
    callbacks.callbacks.add(callback);
  }

  public final void onLifecycleEvent(@NonNull Activity activity, @NonNull LifecycleEvent event,
                                     Object... data) {

    // A repeat of the stored event is ignored, e.g. ON_RESUME then ON_RESUME delivers once, while
    // ON_PAUSE then ON_RESUME delivers both.
    ActivityRecord lastRecord = activities.get(activity.hashCode());
    if (lastRecord != null && lastRecord.event == event) {
      return;
    }

    WeakReference<Activity> activityReference = new WeakReference<>(activity);
    // Callbacks run before the record is replaced, so a callback that calls getTopActivity still
    // sees this activity's previous event.
    callbacks.onLifecycleEvent(activityReference, event, data);

    activities.put(activity.hashCode(), new ActivityRecord(activityReference, event));
  }


  /**
   * Returns the first record in hash-code order whose last event is not ON_CREATE, ON_STOP or
   * ON_DESTROY; with
   * several such activities this is not necessarily the most recent one. Never returns null: with
   * no match the reference is empty.
   */
  @NonNull
  public synchronized WeakReference<Activity> getTopActivity() {
    final int size = this.activities.size();
    for (int i = 0; i < size; i++) {
      ActivityRecord record = this.activities.valueAt(i);
      // ON_START, ON_RESUME and ON_PAUSE pass this filter, so a paused but still started activity
      // counts as top.
      if (record.event == LifecycleEvent.ON_CREATE || record.event == LifecycleEvent.ON_STOP
          || record.event == LifecycleEvent.ON_DESTROY) {
        continue;
      }
      return record.activityReference;
    }
    return new WeakReference<>(null);
  }

  public interface Callback2 {

    /**
     * @param activityReference will be always not null, but could be cleared.
     *                          Don't forget to check {@link WeakReference#get}
     *                          for null
     * @param event             lifecycle event.
     * @param data              some optional data.
     */
    void onLifecycleEvent(@NonNull WeakReference<Activity> activityReference, @NonNull LifecycleEvent event,
                          Object... data);
  }

  /**
   * Fans one event out to every registered callback, in the set's iteration order.
   */
  public static final class CompositeCallback implements ActivityLifecycleTracker.Callback2 {

    /**
     * CopyOnWriteArraySet ignores a callback already present and lets callbacks be added while a
     * dispatch is iterating; the running loop keeps its snapshot.
     */
    public final Collection<ActivityLifecycleTracker.Callback2> callbacks =
            new CopyOnWriteArraySet<>();

    @Override
    public void onLifecycleEvent(@NonNull WeakReference<Activity> activityReference, @NonNull LifecycleEvent event,
                                 Object... data) {
      for (ActivityLifecycleTracker.Callback2 callback : callbacks) {
        callback.onLifecycleEvent(activityReference, event, data);
      }
    }
  }

  /**
   * Immutable pair of a weak activity reference and the last event delivered for it.
   */
  public static class ActivityRecord {
    public final WeakReference<Activity> activityReference;
    public final LifecycleEvent event;

    public ActivityRecord(WeakReference<Activity> activityReference, LifecycleEvent event) {
      this.activityReference = activityReference;
      this.event = event;
    }
  }
}
