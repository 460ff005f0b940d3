package com.cyrarix.sdk.crash;

/**
 * The SDK's state at the moment a crash is reported.
 */
public interface ClientInfoProvider {
    /**
     * Read every time an event is built, so it gives the current state.
     */
    ClientInfo getClientInfo();
}
