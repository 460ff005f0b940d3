package com.cyrarix.sdk.core.requestrouter;

/**
 * Answers one request; only the first answer is sent.
 */
public interface RequestResponder {
  void ok();

  /**
   * Either error overload answers the request, and later calls are not sent.
   */
  void error(String message);

  void error(Throwable throwable);
}
