package com.cyrarix.sdk.transport.connectivity;

/**
 * Gives the state at the moment of the call. It sends no change notifications.
 */
public interface ConnectivityChecker {
    boolean isConnected();
}
