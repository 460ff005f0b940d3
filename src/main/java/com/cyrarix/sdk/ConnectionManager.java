/*
 * Coordinates connection state on one scheduled worker. The current state, attempt count and
 * session live together in an immutable StateSnapshot, which is replaced whole on each change.
 * State changes are wrapped in a StateChangeTask and passed through runOnCoordinator, which also
 * lets a task already on that thread apply nested changes inline. The state field must hold a
 * CyraRixState before any task runs, because the tasks cast it.
 */
package com.cyrarix.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.NamedThreadFactory;
import com.cyrarix.sdk.core.util.NamedThreadFactory2;
import com.cyrarix.sdk.background.BackoffPolicy;
import com.cyrarix.sdk.model.SessionInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Responsible for manage connection state
 */
public final class ConnectionManager {
    public interface SessionListener {}

    public final BackoffPolicy options;

    public StateSnapshot stateSnapshot;

    public final ScheduledExecutorService executor;

    public SessionListener state;

    public ConnectionManager(BackoffPolicy options) {
        this.executor = Executors.newSingleThreadScheduledExecutor(
                new NamedThreadFactory(new NamedThreadFactory2("cyrarix.session-coordinator"), 1203));
        // Starts DISABLED with zero attempts and no session; StateChangeTask lets DISABLED move
        // only to INITIAL.
        stateSnapshot = new StateSnapshot(ConnectionState.DISABLED, 0, null);
        this.options = options;
    }

    public static void setState(ConnectionManager manager, ConnectionState connectionState) {
        manager.runOnCoordinator(new StateChangeTask(manager, connectionState));
    }

    /**
     * Replaces the snapshot directly rather than through the coordinator, keeping its state and
     * session; the callers shown here run inside StateChangeTask.
     */
    public static void incrementAttempts(ConnectionManager manager) {
        StateSnapshot s = manager.stateSnapshot;
        manager.stateSnapshot = new StateSnapshot(s.state, s.attempts + 1, s.session);
    }

    public final void setState(@NonNull ConnectionState connectionState) {
        runOnCoordinator(new StateChangeTask(this, connectionState));
    }

    public void onSessionStarted(SessionInfo session) {
        // The sequence generator is reset only when an earlier session exists and its id differs
        // from the new one, so ids continue when the same session is resumed.
        if(stateSnapshot.session != null) {
            if (getSessionId() != session.sessionId) {
                ((CyraRixState) state).sequenceGenerator.reset();
            }
        }

        StateSnapshot s = stateSnapshot;
        stateSnapshot = new StateSnapshot(s.state, s.attempts, session);

        setState(ConnectionState.STARTED);
    }

    /**
     * Runs r at once when the calling thread's name matches the name given to the executor's
     * thread factory, and otherwise queues it; a change requested from that thread therefore
     * completes before the caller continues.
     */
    public final void runOnCoordinator(Runnable r) {
        String threadName = Thread.currentThread().getName();
        if(threadName.equalsIgnoreCase("cyrarix.session-coordinator")) {
            r.run();
        } else {
            executor.execute(r);
        }
    }

    public static final class StateSnapshot {
        @NonNull
        public final ConnectionState state;
        public final int attempts;
        @Nullable
        public final SessionInfo session;

        public StateSnapshot(@NonNull ConnectionState state, int attempts, @Nullable SessionInfo session) {
            this.state = state;
            this.attempts = attempts;
            this.session = session;
        }
    }

    /**
     * Runs the first session start on the coordinator thread.
     */
    public void setStarter(Runnable starter) {
        runOnCoordinator(starter);
    }

    /**
     * Returns 0 while no session is stored; consume writes that value into offline records made
     * before any session starts.
     */
    public int getSessionId() {
        if(stateSnapshot.session != null) {
            return stateSnapshot.session.sessionId;
        } else {
            return 0;
        }
    }
}
