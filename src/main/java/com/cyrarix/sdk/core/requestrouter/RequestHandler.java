package com.cyrarix.sdk.core.requestrouter;

import com.cyrarix.sdk.background.RequestHandlingException;

public interface RequestHandler<T> {
  /**
   * For requests without a result: answer with ok or with error.
   */
  void handle(int requestId, T payload, RequestResponder responder) throws RequestHandlingException;
}
