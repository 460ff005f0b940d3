package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.jpountz.lz4.LZ4Factory;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * Stand-in for the CyraRix server (REST + WebSocket), which commands the debugged devices and is not
 * rebuilt here. Started on a free loopback port; the SDK reaches it through its CYRARIX_API_HOST
 * metadata. It serves: POST sessions (start a session; a known connection token resumes its
 * session), PUT sessions/{id}/metadata, POST api/9/store/ (crash reports, the SDK's
 * "cyrarix.crash.url" setting points there) and the session socket, whose binary frames are
 * type (1 byte), compression (1 byte, 1 = LZ4), uncompressed size (4 bytes) and a JSON message. It
 * keeps what it receives and sends requests to the SDK. Its account is unpaid: a session start is
 * answered "billing-required" until a test's own call to {@link #markAccountPaid()}.
 */
public final class CyraRixServer implements Closeable {
    public static final int REQUEST_TYPE = 20;

    public final ObjectMapper mapper = new ObjectMapper();
    public final MockWebServer server = new MockWebServer();
    public final List<JsonNode> sessionStarts = new CopyOnWriteArrayList<>();
    public final Map<Integer, Map<String, String>> metadata = new ConcurrentHashMap<>();
    public final List<JsonNode> crashReports = new CopyOnWriteArrayList<>();
    public final List<JsonNode> batches = new CopyOnWriteArrayList<>();
    public final List<JsonNode> events = new CopyOnWriteArrayList<>();
    public final Map<Integer, JsonNode> responses = new ConcurrentHashMap<>();
    public final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    public final Map<String, Integer> sessionsByToken = new ConcurrentHashMap<>();
    public final AtomicInteger lastSessionId = new AtomicInteger();
    public final AtomicInteger lastChannelId = new AtomicInteger();
    public volatile boolean paid;
    public volatile boolean down;

    public CyraRixServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** The value for the SDK's CYRARIX_API_HOST metadata. */
    public String host() {
        return server.url("/").toString();
    }

    /** The value for the SDK's "cyrarix.crash.url" system property. */
    public String crashUrl() {
        return server.url("/api/9/store/").toString();
    }

    /** The account pays, so sessions may start. */
    public void markAccountPaid() {
        paid = true;
    }

    /** While down, every call fails with 503 and open sockets are dropped. */
    public void setDown(boolean down) {
        this.down = down;
        if (down) {
            for (WebSocket socket : sockets) {
                socket.close(1001, "server down");
            }
            sockets.clear();
        }
    }

    public MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (down) {
            return new MockResponse().setResponseCode(503);
        }
        try {
            if ("POST".equals(request.getMethod()) && path.equals("/sessions")) {
                return startSession(mapper.readTree(request.getBody().readUtf8()));
            }
            if ("PUT".equals(request.getMethod()) && path.matches("/sessions/\\d+/metadata")) {
                Map<String, String> values = mapper.readValue(request.getBody().readUtf8(),
                        mapper.getTypeFactory().constructMapType(Map.class, String.class, String.class));
                metadata.put(Integer.parseInt(path.split("/")[2]), values);
                return new MockResponse().setBody("{}");
            }
            if ("POST".equals(request.getMethod()) && path.equals("/api/9/store/")) {
                crashReports.add(mapper.readTree(request.getBody().readUtf8()));
                return new MockResponse().setBody("{}");
            }
            if (path.equals("/socket") && sessionsByToken.containsKey(String.valueOf(request.getRequestUrl().queryParameter("token")))) {
                return new MockResponse().withWebSocketUpgrade(new SocketListener());
            }
            return new MockResponse().setResponseCode(404);
        } catch (IOException | RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody("{\"code\":\"invalid-params\"}");
        }
    }

    public MockResponse startSession(JsonNode body) {
        sessionStarts.add(body);
        if (!body.hasNonNull("apiKey")) {
            return new MockResponse().setResponseCode(400).setBody("{\"code\":\"invalid-params\"}");
        }
        if (!paid) {
            return new MockResponse().setResponseCode(402).setBody("{\"code\":\"billing-required\"}");
        }
        Integer sessionId = sessionsByToken.get(body.path("presentConnectionToken").asText(""));
        if (sessionId == null) {
            sessionId = lastSessionId.incrementAndGet();
        }
        String token = UUID.randomUUID().toString();
        sessionsByToken.put(token, sessionId);
        ObjectNode session = mapper.createObjectNode()
                .put("sessionId", sessionId)
                .put("token", token)
                .put("sessionUrl", server.url("/sessions/" + sessionId).toString())
                .put("socketUrl", server.url("/socket").toString().replaceFirst("^http", "ws"));
        return new MockResponse().setBody(session.toString());
    }

    /**
     * Sends a request to the connected SDK (LZ4 compressed); returns its channel id, under which
     * the response is kept.
     */
    public int sendRequest(String name, Object args) throws IOException {
        int channelId = lastChannelId.incrementAndGet();
        ObjectNode message = mapper.createObjectNode()
                .put("id", name)
                .put("type", REQUEST_TYPE)
                .put("channelId", channelId);
        message.putObject("payload").put("id", channelId).set("args", mapper.valueToTree(args));
        byte[] json = mapper.writeValueAsBytes(message);
        byte[] compressed = LZ4Factory.safeInstance().fastCompressor().compress(json);
        byte[] frame = ByteBuffer.allocate(6 + compressed.length)
                .put((byte) REQUEST_TYPE).put((byte) 1).putInt(json.length).put(compressed).array();
        for (WebSocket socket : sockets) {
            socket.send(ByteString.of(frame));
        }
        return channelId;
    }

    public JsonNode decode(byte[] frame) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        buffer.get();
        int compression = buffer.get();
        int size = buffer.getInt();
        byte[] payload = new byte[buffer.remaining()];
        buffer.get(payload);
        if (compression == 1) {
            payload = LZ4Factory.safeInstance().safeDecompressor().decompress(payload, size);
        }
        return mapper.readTree(payload);
    }

    /** Waits up to the timeout for a condition on what the server received. */
    public static boolean await(long timeoutMillis, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
        return true;
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** The first event received with the given id ("monitor.event"), or null. */
    public JsonNode event(String id) {
        for (JsonNode event : events) {
            if (id.equals(event.path("id").asText())) {
                return event;
            }
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        setDown(true);
        server.shutdown();
    }

    public final class SocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            try {
                JsonNode message = decode(bytes.toByteArray());
                if (message.has("startSequenceId")) {
                    batches.add(message);
                    for (JsonNode batch : message.path("payload")) {
                        for (JsonNode event : batch) {
                            events.add(event);
                        }
                    }
                } else if (message.has("channelId")) {
                    responses.put(message.path("channelId").asInt(), message);
                }
            } catch (IOException e) {
                webSocket.close(1003, "undecodable frame");
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }
}
