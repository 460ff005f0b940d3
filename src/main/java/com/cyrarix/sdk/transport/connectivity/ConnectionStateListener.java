/*
 * Notified when connectivity becomes available or is lost.
 */
package com.cyrarix.sdk.transport.connectivity;

public interface ConnectionStateListener {
    void onConnected();

    void onDisconnected();
}
