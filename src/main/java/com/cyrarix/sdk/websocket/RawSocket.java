package com.cyrarix.sdk.websocket;

/**
 * None of these methods report success. isOpen is the only state exposed.
 */
public interface RawSocket {
    void send(byte[] data);

    boolean isOpen();

    void close();

    void connect();
}
