/*
 * Starts a fresh run from DISABLED. It empties the in-memory queue and offline event storage,
 * discarding events from before, then runs the given action and requests INITIAL to begin
 * connecting.
 */
package com.cyrarix.sdk;

import com.cyrarix.sdk.queue.InMemoryQueue;

public class SessionStarter implements Runnable {

    public final ConnectionManager manager;
    public final Runnable action;

    public SessionStarter(ConnectionManager manager, Runnable action) {
        this.manager = manager;
        this.action = action;
    }

    @Override
    public void run() {
        CyraRixState state = (CyraRixState) manager.state;
        InMemoryQueue queue = state.offlineSender;
        queue.clear();
        state.offlineStorage.clearEvents();

        action.run();

        ConnectionManager.setState(manager, ConnectionState.INITIAL);
    }
}
