package com.cyrarix.sdk.core.requestrouter;

public interface AnsRequestResponder<R> extends RequestResponder {
  /**
   * Sends the result as a successful answer; only the first answer counts.
   */
  void respond(R result);
}
