package com.cyrarix.sdk.core.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an event class; the value is the event name sent as "monitorId.value".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Event {
  /**
   * Only the name part. The monitor id and a dot are put in front of it when sent.
   */
  String value();
}
