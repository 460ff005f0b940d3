package com.cyrarix.sdk;

import com.cyrarix.sdk.core.message.AnsRequest;
import com.cyrarix.sdk.core.message.Request;
import com.cyrarix.sdk.core.message.RequestResponse;
import com.cyrarix.sdk.internal.transport.ConnectionPool;
import com.cyrarix.sdk.monitors.events.CustomEventsSender;
import com.cyrarix.sdk.monitors.events.model.CustomEventPayload;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.CyraRixServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs Y1-Y5, Y17 and Y18, and the purchase check, through CyraRix.build(app)...run(key).
 */
@RunWith(RobolectricTestRunner.class)
public class CyraRixCoreTest extends CyraRixTestBase {

    @Test
    public void startedSdkOpensSessionAndSendsEventsInBatch() throws Exception {
        // addCustomEventsMonitor is needed for send to reach the server.
        runConnected(CyraRix.build(app).addCustomEventsMonitor());
        CustomEventsSender.send(new CustomEventPayload("checkout", "shop", Collections.singletonMap("sum", 5)));

        JsonNode event = awaitEvent("custom-events.custom-event");
        assertEquals("checkout", event.path("name").asText());
        assertEquals(5, event.path("payload").path("sum").asInt());
        // The first session start carries the key, the monitor list and the stack.
        JsonNode start = server.sessionStarts.get(0);
        assertEquals("test-api-key", start.path("apiKey").asText());
        assertEquals("custom-events", start.path("monitors").get(0).path("id").asText());
        assertEquals("native", start.path("developmentStack").asText());
        // Events go in batches with a positive start sequence.
        assertTrue(server.batches.get(0).path("startSequenceId").asInt() > 0);
    }

    @Test
    public void eventsAreKeptOfflineAndSentAfterReconnect() throws Exception {
        runConnected(CyraRix.build(app).addCustomEventsMonitor());
        server.setDown(true);
        // Wait for the socket to drop first; otherwise the event could go straight out instead of
        // being stored.
        CyraRixServer.await(TIMEOUT, () -> sdk.core.coordinator.stateSnapshot.state != ConnectionState.SOCKET_CONNECTED);
        CustomEventsSender.send(new CustomEventPayload("offline", null, null));
        assertTrue("kept offline", CyraRixServer.await(TIMEOUT, () -> sdk.core.offlineStorage.hasEvents()));

        server.setDown(false);
        assertEquals("offline", awaitEvent("custom-events.custom-event").path("name").asText());
        // Storage is emptied once the stored event is resent.
        assertFalse(sdk.core.offlineStorage.hasEvents());
        // the reconnect resumed the session with its connection token
        assertEquals(server.sessionStarts.get(0).path("presentConnectionToken").isNull(), true);
        assertFalse(server.sessionStarts.get(server.sessionStarts.size() - 1).path("presentConnectionToken").isNull());
    }

    @Test
    public void stopAndStartControlTheConnection() throws Exception {
        runConnected(CyraRix.build(app).addCustomEventsMonitor());
        sdk.stop();
        // stop must close the socket and detach the monitor's listener, not only flag the SDK.
        assertTrue("disabled, monitors stopped", CyraRixServer.await(TIMEOUT, () -> !sdk.isStarted() && server.sockets.isEmpty()
                && CustomEventsSender.instance.listener == null));

        sdk.start();
        // start opens a second session on the same instance, which stays the shared one.
        assertTrue(CyraRixServer.await(TIMEOUT, () -> sdk.isStarted() && server.sessionStarts.size() == 2 && !server.sockets.isEmpty()));
        assertEquals(sdk, CyraRix.shared());
    }

    @Test
    public void metadataReachesServer() throws Exception {
        runConnected(CyraRix.build(app).addCustomEventsMonitor().addMetadata("build", "qa"));
        JsonNode metadata = server.sessionStarts.get(0).path("metadata");
        assertEquals("qa", metadata.path("build").asText());
        assertFalse("reserved keys stay on the device", metadata.has("CYRARIX_API_HOST"));

        sdk.setMetadataValue(CyraRix.METADATA_KEY_DEVICE_NAME, "Tester's phone");
        // The device name set after start reaches the server as "userSpecifiedDeviceName".
        assertTrue(CyraRixServer.await(TIMEOUT, () -> server.metadata.containsKey(1)
                && "Tester's phone".equals(server.metadata.get(1).get("userSpecifiedDeviceName"))));
    }

    @Test
    public void sessionUrlListenerGetsTheUrl() throws Exception {
        List<String> urls = new CopyOnWriteArrayList<>();
        // The account is marked paid, but run is used, not runConnected, so the listener is set on
        // the returned instance right away.
        server.markAccountPaid();
        run(CyraRix.build(app).addCustomEventsMonitor()).setSessionUrlListener(urls::add);
        assertTrue(CyraRixServer.await(TIMEOUT, () -> !urls.isEmpty()));
        // The URL is the server host plus "sessions/1".
        assertEquals(server.host() + "sessions/1", urls.get(0));
    }

    @Test
    public void customMonitorAnswersServerRequest() throws Exception {
        runConnected(CyraRix.build(app).addMonitor(new EchoMonitor()));
        // The channel returned is the key under which the response is stored.
        int channel = server.sendRequest("test.echo", Collections.singletonMap("text", "hi"));
        assertTrue(CyraRixServer.await(TIMEOUT, () -> server.responses.containsKey(channel)));

        JsonNode response = server.responses.get(channel);
        assertEquals("test.echo.response", response.path("id").asText());
        // A response's type is the request type plus 10.
        assertEquals(CyraRixServer.REQUEST_TYPE + 10, response.path("type").asInt());
        assertEquals("HI", response.path("payload").path("result").path("text").asText());
        assertEquals(channel, response.path("payload").path("id").asInt());
    }

    @Test
    public void handshakeIsAnsweredWithTheCryptoManagerTheSdkHas() throws Exception {
        runConnected(CyraRix.build(app).addCustomEventsMonitor().enableEncryption("secret"));
        // With a shared secret ("secret"), the session start carries no public key and the
        // handshake answer is empty.
        assertTrue(server.sessionStarts.get(0).path("sdkPublicKey").isNull());
        assertEquals("", request("encryption.ss-handshake", Collections.singletonMap("clientId", "web-1")).path("handshake").asText());
    }

    @Test
    public void sdkCrashIsPosted() throws Exception {
        runConnected(CyraRix.build(app).addCustomEventsMonitor());
        // The one-byte decode throws IllegalArgumentException on its own thread, where nothing
        // catches it, so it must be reported as a fatal crash.
        Thread thread = new Thread(() -> new ConnectionPool().decode(new byte[1]));
        thread.start();
        thread.join();

        // Reports go to the crash URL that the base class points at the test server.
        assertTrue(CyraRixServer.await(TIMEOUT, () -> !server.crashReports.isEmpty()));
        JsonNode report = server.crashReports.get(0);
        assertEquals("fatal", report.path("level").asText());
        assertEquals("IllegalArgumentException",
                report.path("sentry.interfaces.Exception").path("values").get(0).path("type").asText());
    }

    @Test
    public void unpaidAccountDisablesSdk() throws Exception {
        // Without markAccountPaid the account is unpaid.
        run(CyraRix.build(app).addCustomEventsMonitor());
        assertTrue(CyraRixServer.await(TIMEOUT, () -> server.sessionStarts.size() == 1 && !sdk.isStarted()));
        // Give the SDK time to retry, if it would, before checking that there was one start only.
        Thread.sleep(500);
        assertEquals("no retry", 1, server.sessionStarts.size());
        assertTrue(server.sockets.isEmpty());
        assertNull("monitors stopped", CustomEventsSender.instance.listener);
    }

    /**
     * Binds the request name "test.echo"; Echo is the body of its answer.
     */
    @Request("test.echo")
    public static final class EchoRequest implements AnsRequest<EchoRequest.Echo> {
        @JsonProperty("text")
        public String text;

        @RequestResponse
        public static final class Echo {
            @JsonProperty("text")
            public final String text;

            public Echo(String text) {
                this.text = text;
            }
        }
    }

    public static final class EchoMonitor extends Monitor {
        @Override
        public String getId() {
            return "echo";
        }

        @Override
        public void setup() {
            // Upper-cases the text, which proves the answer came from this handler.
            on(EchoRequest.class, (int id, EchoRequest request, com.cyrarix.sdk.core.requestrouter.AnsRequestResponder<EchoRequest.Echo> responder)
                    -> responder.respond(new EchoRequest.Echo(request.text.toUpperCase())));
        }
    }
}
