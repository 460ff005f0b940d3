/*
 * Wires the SDK's parts around the connection state machine and acts as its listener. Outgoing
 * Event2 messages are batched by an in-memory queue that shares the coordinator's executor;
 * consume sends each batch over the socket when connected and otherwise stores it for later
 * replay. Other outgoing messages are serialized and sent straight to the socket, while incoming
 * packets are deserialized and any requests are handed to the request router. Moving to the
 * foreground starts the monitors through SessionStarter, and moving to the background disables the
 * state machine, both only while monitorsPaused is false.
 */
package com.cyrarix.sdk;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.message.Message;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.core.requestrouter.RequestRouterFactory;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.background.AppContext;
import com.cyrarix.sdk.background.ForegroundTracker;
import com.cyrarix.sdk.filecache.CacheStrategy;
import com.cyrarix.sdk.crash.ErrorReporter;
import com.cyrarix.sdk.queue.InMemoryQueue;
import com.cyrarix.sdk.storage.EventRecord;
import com.cyrarix.sdk.storage.EventsRepository;
import com.cyrarix.sdk.http.SessionApi;
import com.cyrarix.sdk.internal.protocol.IdGenerator;
import com.cyrarix.sdk.internal.protocol.Packet;
import com.cyrarix.sdk.internal.protocol.SerializationException;
import com.cyrarix.sdk.internal.protocol.serializer.MessageSerializer;
import com.cyrarix.sdk.transport.MessageListener;
import com.cyrarix.sdk.transport.SocketClient;
import com.cyrarix.sdk.transport.connectivity.ConnectivityChecker;

import java.util.ArrayList;
import java.util.List;

import platform.AndroidAppContext;

public final class CyraRixState implements ConnectionManager.SessionListener, InMemoryQueue.EventConsumer,
        SocketClient.SocketListener {
    public final boolean enabled;
    public final SessionApi config;
    public final SocketClient socket;
    public final EventsRepository offlineStorage;
    public final RequestRouter requestRouter;
    public final CacheStrategy appInfo;
    public final ConnectionManager coordinator;
    public final MessageSerializer messageSerializer;
    public final IdGenerator sequenceGenerator;
    public final ConnectivityChecker networkChecker;
    public final StateListener cyraRixConfig;
    public final ForegroundTracker lifecycle;
    public final ErrorReporter errorReporter;

    public final InMemoryQueue offlineSender;
    public final List<Monitor> monitors = new ArrayList<>();

    /**
     * While true, foreground and background transitions neither start the monitors nor disable the
     * connection.
     */
    public boolean monitorsPaused;

    public CyraRixState(boolean enabled,
                    @NonNull SessionApi config,
                    @NonNull SocketClient socket,
                    @NonNull ConnectivityChecker networkChecker,
                    @NonNull EventsRepository storage,
                    @NonNull RequestRouterFactory componentFactory,
                    @NonNull CacheStrategy appInfo,
                    @NonNull ConnectionManager coordinator,
                    @NonNull ErrorReporter errorReporter,
                    @NonNull MessageSerializer messageSerializer,
                    @NonNull IdGenerator sequenceGenerator,
                    @NonNull AppContext appContext,
                    @NonNull StateListener cyraRixConfig) {
        ForegroundTracker.Callbacks callbacks = new ForegroundTracker.Callbacks() {
            @Override
            public void onForeground() {
                if(!monitorsPaused) {
                    startMonitors();
                }
            }

            @Override
            public void onBackground() {
                if(!monitorsPaused) {
                    coordinator.setState(ConnectionState.DISABLED);
                }
            }
        };

        this.enabled = enabled;
        this.config = config;
        this.socket = socket;
        // Socket connect, error and message callbacks come back to this object.
        this.socket.setListener(this);
        this.networkChecker = networkChecker;
        this.offlineStorage = storage;
        // messageListener is assigned by a field initializer, so it is already set when the
        // constructor body reaches this line.
        this.requestRouter = componentFactory.createRequestRouter(messageListener);
        this.appInfo = appInfo;
        this.coordinator = coordinator;
        // Must be set before any state change runs, because StateChangeTask, ConnectTask and
        // SessionStarter cast manager.state to CyraRixState.
        this.coordinator.state = this;
        this.messageSerializer = messageSerializer;
        this.sequenceGenerator = sequenceGenerator;
        this.cyraRixConfig = cyraRixConfig;
        this.lifecycle = ((AndroidAppContext) appContext).createForegroundTracker(callbacks);
        this.errorReporter = errorReporter;

        // The queue is given the coordinator's executor, and this object as the consumer of its
        // batches.
        this.offlineSender = new InMemoryQueue(this.coordinator.executor, this);
    }

    @Override
    public void consume(@NonNull List<Message.Event2> list) {
        try {
            // Each batch takes one sequence id, which is used as both the start and the end id
            // when the batch is stored offline.
            int id = sequenceGenerator.nextId();
            Message batch = new Message.BatchMessage(id, list);
            Packet packet = messageSerializer.serialize(batch);

            // Any state other than SOCKET_CONNECTED, including SOCKET_CONNECTING, sends the batch
            // to storage, and the SOCKET_CONNECTED handler later replays what is stored there.
            if(coordinator.stateSnapshot.state == ConnectionState.SOCKET_CONNECTED) {
                socket.send(packet);
            } else {
                // The record takes the current session id, which is 0 before any session has
                // started.
                EventRecord record = new EventRecord(id,
                        id,
                        coordinator.getSessionId(),
                        packet.size,
                        packet.compressionType,
                        packet.payload);
                offlineStorage.insertEvent(record);
            }
        } catch (SerializationException ex) {
            CyrarixLogger.d(ex);
        } catch (Exception ex) {
            CyrarixLogger.d(ex);
        }
    }

    public final MessageListener messageListener = new MessageListener() {
        @Override
        public void onMessage(@NonNull Message incomingMessage) {
            // Events go through the batching queue; any other message is serialized and sent at
            // once, whatever the connection state.
            if (incomingMessage instanceof Message.Event2) {
                offlineSender.enqueue((Message.Event2) incomingMessage);
            } else {
                try {
                    Packet packet = messageSerializer.serialize(incomingMessage);
                    socket.send(packet);
                } catch (SerializationException ex) {
                    CyrarixLogger.d(ex);
                }
            }
        }
    };

    public final void startMonitors(){
        // Acts only from DISABLED. SessionStarter clears queued and stored events, starts each
        // monitor, and then requests INITIAL, the one state that DISABLED may move to.
        if(coordinator.stateSnapshot.state == ConnectionState.DISABLED) {

            coordinator.runOnCoordinator(new SessionStarter(coordinator, new Runnable() {
                @Override
                public void run() {
                    for (Monitor monitor : monitors) {
                        monitor.start();
                    }
                }
            }));
        }
    }

    // SocketListener

    @Override
    public void onSocketConnected() {
        coordinator.setState(ConnectionState.SOCKET_CONNECTED);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        CyrarixLogger.e("onSocketDisconnected: %s", e);
        CyrarixLogger.d(e);
        // Errors in other states, such as after the socket is closed on entering INITIAL, cause no
        // transition, so they do not start a second reconnect.
        ConnectionState current = coordinator.stateSnapshot.state;
        if (current == ConnectionState.SOCKET_CONNECTED || current == ConnectionState.SOCKET_CONNECTING) {
            coordinator.setState(ConnectionState.SOCKET_DISCONNECTED);
        }
    }

    @Override
    public void onSocketMessage(@NonNull Packet packet) {
        try {
            Message incomingMessage = messageSerializer.deserialize(packet);
            // Only requests are routed; other deserialized messages are ignored, and
            // deserialization failures are logged.
            if (incomingMessage instanceof Message.Request2) {
                requestRouter.routeRequest((Message.Request2) incomingMessage);
            }
        } catch (SerializationException e) {
            CyrarixLogger.e(e);
        }
    }

    public interface StateListener {}
}
