package com.cyrarix.sdk.core.requestrouter;

import com.cyrarix.sdk.transport.MessageListener;

public interface RequestRouterFactory {
  /**
   * The router answers requests through the given message channel.
   */
  RequestRouter createRequestRouter(MessageListener messageChannel);
}
