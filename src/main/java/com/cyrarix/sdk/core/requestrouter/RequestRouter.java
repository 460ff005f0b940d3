package com.cyrarix.sdk.core.requestrouter;

import com.cyrarix.sdk.core.message.Message;

/**
 * Hands incoming requests to the handler subscribed for their name.
 */
public interface RequestRouter {
  void routeRequest(Message.Request2 request);

  <T> void subscribe(Class<T> clazz, RequestHandler<T> handler);

  <T, R> void subscribe(Class<T> clazz, AnsRequestHandler<T, R> handler);
}
