package com.cyrarix.sdk.core.message;

/**
 * Looks up the payload class registered for a request name.
 */
public interface RequestClassFactory {
  /**
   * requestId is the request name from the Request annotation, not a number.
   */
  Class getRequestClass(String requestId);
}
