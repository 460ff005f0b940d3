package com.cyrarix.sdk.core.requestrouter;

import com.cyrarix.sdk.background.RequestHandlingException;

public interface AnsRequestHandler<T, R> {
  /**
   * Answers through the responder; respond carries the result of type R.
   */
  void handle(int requestId, T payload, AnsRequestResponder<R> responder) throws RequestHandlingException;
}
