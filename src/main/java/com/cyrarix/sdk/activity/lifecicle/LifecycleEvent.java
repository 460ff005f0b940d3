/*
 * Lifecycle stages reported to the tracker, ordered from creation to destruction.
 */
package com.cyrarix.sdk.activity.lifecicle;

public enum LifecycleEvent {

  ON_CREATE,

  ON_START,

  ON_RESUME,

  ON_PAUSE,

  ON_STOP,

  ON_DESTROY
}
