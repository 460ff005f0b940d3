package com.cyrarix.sdk.internal.transport.dispatch;

import com.cyrarix.sdk.internal.protocol.serializer.MessageSerializer;

/**
 * The outgoing end of the serializer chain: messages to packets and packets back to messages.
 */
public interface EventSender extends MessageSerializer {
}
