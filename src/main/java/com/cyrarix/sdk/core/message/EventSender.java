/*
 * Wraps an object annotated with Event in a Message.Event2, named from a monitor id and the
 * annotation value and stamped with the current wall-clock time, then hands it to the listener.
 */
package com.cyrarix.sdk.core.message;

import androidx.annotation.NonNull;

import java.util.Locale;

import org.msgpack.core.Preconditions;

import com.cyrarix.sdk.transport.MessageListener;

public class EventSender {
  @NonNull
  public final MessageListener listener;

  public EventSender(@NonNull MessageListener listener) {
    this.listener = listener;
  }

  public void send(String monitorId, Object event, int... ids) {
    Preconditions.checkNotNull(monitorId, "Monitor id must be not null");
    Preconditions.checkNotNull(event, "Event must be not null");
    // Fails with IllegalArgumentException for a class lacking Event, before getAnnotation could
    // return null.
    checkEventAnnotation(event.getClass());
    Class eventClass = event.getClass();
    Event eventAnnotation = (Event) eventClass.getAnnotation(Event.class);
    // Example: monitorId "gps" and annotation value "fix" give "gps.fix"; Locale.US keeps the
    // formatting independent of device locale.
    String monitorName = String.format(Locale.US, "%s.%s", monitorId, eventAnnotation.value());
    long now = System.currentTimeMillis();
    Message.Event2 eventMessage = new Message.Event2(monitorName, event, now);
    listener.onMessage(eventMessage);
  }

  public static void checkEventAnnotation(@NonNull Class eventClass) {
    Preconditions.checkArgument(eventClass.isAnnotationPresent(Event.class), "%s should be annotated by %s", eventClass, Event.class);
  }
}
