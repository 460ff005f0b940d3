package com.cyrarix.sdk.internal.transport.dispatch;

import com.cyrarix.sdk.core.message.Message;
import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.internal.protocol.Packet;
import com.cyrarix.sdk.internal.protocol.SerializationException;

/**
 * Encrypts the payload of outgoing packets with the crypto manager, while it is enabled.
 */
public final class EncryptedEventSender implements EventSender {
    public final EventSender delegate;
    public final CryptoManager cryptoManager;

    public EncryptedEventSender(EventSender delegate, CryptoManager cryptoManager) {
        this.delegate = delegate;
        this.cryptoManager = cryptoManager;
    }

    @Override
    public Packet serialize(Message message) throws SerializationException {
        Packet packet = delegate.serialize(message);
        if (!cryptoManager.isEnabled()) {
            return packet;
        }
        return new Packet(packet.type, packet.size, packet.compressionType, cryptoManager.encryptOutgoingData(packet.payload));
    }

    @Override
    public Message deserialize(Packet packet) throws SerializationException {
        return delegate.deserialize(packet);
    }
}
