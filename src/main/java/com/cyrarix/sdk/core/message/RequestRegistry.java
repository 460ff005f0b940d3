/*
 * Maps request id strings, taken from each class's Request annotation, to the classes that model
 * them; getRequestClass answers lookups from that map.
 */
package com.cyrarix.sdk.core.message;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RequestRegistry implements RequestClassFactory {

  public Map<String, Class> requestClasses = new HashMap<>();

  /**
   * Returns the registered id and throws IllegalArgumentException when the annotation is absent or
   * its id is taken.
   */
  public <T> String register(Class<T> requestClass) {
    Request request = requestClass.getAnnotation(Request.class);

    if (request == null) {
      throw new IllegalArgumentException(String
          .format(Locale.US, "Message type %s doesn't have Request annotation", requestClass));
    }

    String requestId = request.value();
    // Any second registration of an id fails, even for the same class.
    if (requestClasses.containsKey(requestId)) {
      throw new IllegalArgumentException("Request is already registered");
    }
    requestClasses.put(requestId, requestClass);
    return requestId;
  }

  @Override
  public Class getRequestClass(String requestId) {
    // Returns null for an id never registered.
    return requestClasses.get(requestId);
  }
}
