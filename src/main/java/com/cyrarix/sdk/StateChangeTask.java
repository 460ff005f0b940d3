/*
 * Applies one state transition on the coordinator and carries out that state's side effects. A
 * repeated state is ignored and DISABLED may only move to INITIAL; otherwise the snapshot is
 * replaced with the new state, keeping attempts and session. INITIAL schedules a ConnectTask after
 * a backoff delay, which leads through STARTING (session request) and STARTED (socket connect) to
 * SOCKET_CONNECTED, where stored events are replayed. Retryable failures loop back to INITIAL with
 * a higher attempt count, and fatal session errors go to DISABLED. Handlers call setState
 * themselves, so on the coordinator thread a nested transition finishes before the current handler
 * returns.
 */
package com.cyrarix.sdk;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.storage.EventRecord;
import com.cyrarix.sdk.http.ApiException;
import com.cyrarix.sdk.http.UrlBuilder;
import com.cyrarix.sdk.model.SessionInfo;
import com.cyrarix.sdk.internal.protocol.Packet;

import java.net.ConnectException;
import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StateChangeTask implements Runnable {

    public final ConnectionManager manager;
    public final ConnectionState newState;

    public StateChangeTask(ConnectionManager manager, ConnectionState newState) {
        this.manager = manager;
        this.newState = newState;
    }

    @Override
    public void run() {
        ConnectionManager.StateSnapshot stateSnapshot = manager.stateSnapshot;

        // if state is not changed
        if(stateSnapshot.state == newState) {
            return;
        }

        // if current state is disabled we can switch only to INITIAL
        if(stateSnapshot.state == ConnectionState.DISABLED && newState != ConnectionState.INITIAL) {
            return;
        }

        // change the state
        manager.stateSnapshot = new ConnectionManager.StateSnapshot(newState, stateSnapshot.attempts, stateSnapshot.session);

        CyrarixLogger.d("STATE:%s", newState.name());

        // handle state change
        switch (manager.stateSnapshot.state) {
            case INITIAL: {
                CyraRixState state2 = (CyraRixState) manager.state;
                state2.socket.close();
                // Restarts the queue's flushing while disconnected; consume stores these batches
                // because the state is not SOCKET_CONNECTED.
                state2.offlineSender.startFlushing(500L);
                // The backoff policy chooses the delay from the current attempt count, which is 0
                // on the first start from SessionStarter.
                long delay = manager.options.delayFor(manager.stateSnapshot.attempts);
                CyrarixLogger.d("schedule connect task in %s (%s)", delay, manager.stateSnapshot.attempts);
                manager.executor.schedule(new ConnectTask(manager), delay, TimeUnit.MILLISECONDS);
                break;
            }

            case TRYING_TO_CONNECT:
                // Raises attempts from 0 to 1 only on the first try, so a retry from here never
                // uses delayFor(0).
                if(manager.stateSnapshot.attempts == 0) {
                    ConnectionManager.incrementAttempts(manager);
                }
                break;

            case STARTING: {
                ((CyraRixState) manager.state).socket.close();

                // Reuses the stored session's token when there is one, and otherwise passes null
                // to startSession.
                String token = null;
                SessionInfo s = manager.stateSnapshot.session;
                if(s != null) {
                    token = s.token;
                }
                CyraRixState state = (CyraRixState) manager.state;
                CyrarixLogger.d("Starting session with token: %s", token != null ? "<hidden>" : null);

                try {
                    // The call returns the session directly, so this worker waits until it
                    // finishes or throws.
                    SessionInfo sessionInfo = state.config.startSession(token);
                    // Stores the session and requests STARTED, which connects the socket; when
                    // applied inline, this happens before the session URL listener is told.
                    state.coordinator.onSessionStarted(sessionInfo);

                    // cyraRixConfig must be an CyraRix.DefaultListener, or this cast throws.
                    SessionUrlListener sessionUrlListener = ((CyraRix.DefaultListener) state.cyraRixConfig).outer.sessionUrlListener;
                    if (sessionUrlListener != null) {
                        sessionUrlListener.onReceived(sessionInfo.sessionUrl);
                    }
                } catch (ConnectException ex) {
                    CyrarixLogger.e("onSessionStartFailed: %s", ex);
                    state.coordinator.setState(ConnectionState.START_FAILED);
                } catch (ApiException ex) {
                    // Each reason listed here disables the connection until startMonitors runs
                    // again; any other reason is retried through START_FAILED.
                    switch (ex.reason) {
                        case APP_LOCKED:
                            CyrarixLogger.i("Application was locked");
                            state.coordinator.setState(ConnectionState.DISABLED);
                            break;
                        case APP_NOT_FOUND:
                            CyrarixLogger.i("Application doesn't exist. Maybe your API KEY is invalid");
                            state.coordinator.setState(ConnectionState.DISABLED);
                            break;
                        case INVALID_PARAMS:
                            CyrarixLogger.i("Attempt to start session with invalid arguments");
                            state.coordinator.setState(ConnectionState.DISABLED);
                            break;
                        case BILLING_REQUIRED:
                            CyrarixLogger.i("You have run out your traffic limits. You can buy additional traffic on CyraRix web");
                            state.coordinator.setState(ConnectionState.DISABLED);
                            break;
                        case PLATFORM_MISMATCH:
                            CyrarixLogger.i("Current API KEY relates to another platform");
                            state.coordinator.setState(ConnectionState.DISABLED);
                            break;
                        case ENCRYPTION_REQUIRED:
                        case MISSING_SDK_PUBLIC_KEY:
                            CyrarixLogger.i("Current application has enabled encryption. You should specify public key");
                            state.coordinator.setState(ConnectionState.DISABLED);
                            break;
                        default:
                            CyrarixLogger.i("Session start failed. %s", ex.reason);
                            state.coordinator.setState(ConnectionState.START_FAILED);
                            break;
                    }
                } catch (Throwable e) {
                    CyrarixLogger.d("Internal error");
                    CyrarixLogger.d(e);
                    state.coordinator.setState(ConnectionState.DISABLED);
                    state.errorReporter.report(e);
                }

                break;
            }

            case START_FAILED:
                // When run inline, INITIAL schedules with the count from before the increment; for
                // example, with attempts at 1 it waits delayFor(1), and the next retry starts from
                // 2.
                ConnectionManager.setState(manager, ConnectionState.INITIAL);
                ConnectionManager.incrementAttempts(manager);
                break;

            case STARTED: {
                ((CyraRixState) manager.state).socket.close();
                // Once a session exists, attempts go back to 0, and the state moves to
                // SOCKET_CONNECTING before connect is called, so onError acts on an error raised
                // while connecting.
                ConnectionManager.StateSnapshot snapshot = manager.stateSnapshot;
                manager.stateSnapshot = new ConnectionManager.StateSnapshot(snapshot.state, 0, snapshot.session);
                CyraRixState state2 = (CyraRixState) manager.state;
                state2.coordinator.setState(ConnectionState.SOCKET_CONNECTING);
                try {
                    // This snapshot was read before the attempt reset; its session is the one
                    // onSessionStarted just stored.
                    SessionInfo session = snapshot.session;
                    URI url = UrlBuilder.build(session);
                    state2.socket.connect(url);
                } catch (Exception e) {
                    CyrarixLogger.e("onSocketConnectionFailed: %s", e);
                    state2.coordinator.setState(ConnectionState.SOCKET_CONNECTING_FAILED);
                }
                break;
            }

            case SOCKET_CONNECTING:
                break;

            case SOCKET_CONNECTING_FAILED:
                ConnectionManager.setState(manager, ConnectionState.SOCKET_DISCONNECTED);
                break;

            case SOCKET_CONNECTED: {
                // reset attempts
                ConnectionManager.StateSnapshot snapshot = manager.stateSnapshot;
                manager.stateSnapshot = new ConnectionManager.StateSnapshot(snapshot.state, 0, snapshot.session);

                CyraRixState state2 = (CyraRixState) manager.state;
                state2.offlineSender.stopFlushing();

                int sessionId = manager.getSessionId();
                CyraRixState state = (CyraRixState) manager.state;
                state.offlineStorage.adoptOrphanEvents(sessionId);

                // Keeps fetching and sending this session's stored batches, each rebuilt into a
                // packet, until storage reports no events left.
                while(state.offlineStorage.hasEvents()) {
                    List<EventRecord> batches = state.offlineStorage.fetchEvents(sessionId);
                    for (EventRecord r : batches) {
                        CyrarixLogger.d("Send offline batch: startId:%d, endId:%d, size:%d",
                                r.startSequenceId, r.endSequenceId, r.packet.length);
                        state.socket.send(new Packet(r));
                    }
                }

                state2.offlineSender.startFlushing(500L);
                break;
            }

            case SOCKET_DISCONNECTED: {
                // Attempts rise before INITIAL reads them, so a disconnect just after
                // SOCKET_CONNECTED (attempts 0) waits delayFor(1).
                ConnectionManager.incrementAttempts(manager);
                ConnectionManager.setState(manager, ConnectionState.INITIAL);
                break;
            }

            // Closes the socket, stops flushing and stops every monitor; only a later INITIAL,
            // such as the one from startMonitors, leaves this state.
            case DISABLED: {
                ((CyraRixState) manager.state).socket.close();
                ((CyraRixState) manager.state).offlineSender.stopFlushing();

                for(Monitor m : ((CyraRixState) manager.state).monitors) {
                    m.stop();
                }
                break;
            }

            default:
                CyrarixLogger.e("Not handled state:", manager.stateSnapshot.state.name());
        }
    }

}
