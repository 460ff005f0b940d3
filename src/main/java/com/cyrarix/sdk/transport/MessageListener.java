/*
 * Receives each Message delivered to it, one call per message.
 */
package com.cyrarix.sdk.transport;

import com.cyrarix.sdk.core.message.Message;

public interface MessageListener {
    void onMessage(Message message2);
}
