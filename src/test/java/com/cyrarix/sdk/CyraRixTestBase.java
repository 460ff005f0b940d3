package com.cyrarix.sdk;

import android.app.Application;

import com.cyrarix.sdk.activity.lifecicle.ActivityLifecycleTracker;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.CyraRixServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Starts the SDK as a host app does, against the CyraRix server stand-in on a loopback port.
 */
public abstract class CyraRixTestBase {
    /**
     * Milliseconds each wait may take.
     */
    public static final long TIMEOUT = 15000;

    public CyraRixServer server;
    public CyraRix sdk;
    public Application app;

    @Before
    public void startServer() throws Exception {
        server = new CyraRixServer();
        // Set before the SDK starts, so crash reports go to the test server.
        System.setProperty("cyrarix.crash.url", server.crashUrl());
        app = RuntimeEnvironment.getApplication();
        // The tracker registers with the first application of the process only; each test has its own.
        ActivityLifecycleTracker.getInstance().initialized = false;
    }

    @After
    public void stopAll() throws Exception {
        // sdk is still null when a test fails before run.
        if (sdk != null) {
            // The SDK is destroyed before the server closes.
            sdk.destroy();
        }
        server.close();
    }

    public CyraRix run(Builder builder) {
        // CYRARIX_API_HOST points the SDK at the test server; the key stays on the device.
        return sdk = builder.addMetadata("CYRARIX_API_HOST", server.host()).run("test-api-key");
    }

    /** Runs the SDK on a paid account and waits until its socket is connected. */
    public CyraRix runConnected(Builder builder) throws Exception {
        // Without a paid account the SDK disables itself and never connects.
        server.markAccountPaid();
        run(builder);
        assertTrue("socket connected", CyraRixServer.await(TIMEOUT, () -> !server.sockets.isEmpty()
                && sdk.core.coordinator.stateSnapshot.state == ConnectionState.SOCKET_CONNECTED));
        return sdk;
    }

    /** Sends a request from the stand-in and returns the successful result of its response. */
    public JsonNode request(String name, Object args) throws Exception {
        int channel = server.sendRequest(name, args);
        // Main-thread work may be needed to answer, so the looper is run while waiting.
        assertTrue("response to " + name, awaitOnMain(() -> server.responses.containsKey(channel)));
        JsonNode payload = server.responses.get(channel).path("payload");
        // On failure the message shows the whole payload.
        assertTrue(payload.toString(), payload.path("success").asBoolean());
        return payload.path("result");
    }

    /** Waits while running what other threads posted to the main looper (UI work, location updates). */
    public static boolean awaitOnMain(CyraRixServer.Condition condition) throws Exception {
        return CyraRixServer.await(TIMEOUT, () -> {
            // Posted work runs before every check, or a main-thread answer would never arrive.
            ShadowLooper.idleMainLooper();
            return condition.holds();
        });
    }

    public JsonNode awaitEvent(String id) throws Exception {
        // The result is ignored; assertNotNull reports a missing event by its id.
        awaitOnMain(() -> server.event(id) != null);
        JsonNode event = server.event(id);
        assertNotNull("event " + id, event);
        return event.path("payload");
    }
}
