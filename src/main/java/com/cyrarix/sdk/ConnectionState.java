/*
 * Connection lifecycle states, from session start through socket connection; DISABLED may only
 * move to INITIAL.
 */
package com.cyrarix.sdk;

public enum ConnectionState {
    DISABLED,
    INITIAL,

    TRYING_TO_CONNECT,
    STARTING,
    STARTED,
    START_FAILED,

    SOCKET_CONNECTING,
    SOCKET_CONNECTING_FAILED,
    SOCKET_CONNECTED,
    SOCKET_DISCONNECTED,
}
