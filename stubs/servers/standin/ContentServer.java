package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the shopping-centre content API (the server behind DefaultBratanorURL), started on a free
 * loopback port by the tests and the start example. It serves what it is given: {@link #serve} stores the
 * JSON answer of an endpoint ("scdata", "store?storeid=5", ...), matched against the end of the request path
 * and the query parameters it names; every request is kept, so a caller can check what reached the server.
 * Endpoints with state (the community user API, {@link UserServer}) are added as {@link Handler}s, asked
 * before the given answers. An endpoint that was given nothing answers 404.
 */
public class ContentServer implements Closeable {

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        /** Header names in lower case. */
        public final Map<String, String> headers;

        Request(String method, String path, String query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query == null ? "" : query;
            this.body = body;
            this.headers = headers;
        }
    }

    /** Answers the requests it knows from its own state; null for the others. */
    public interface Handler {
        Answer answer(Request request);
    }

    public static final class Answer {
        final int status;
        final String body;
        final byte[] bytes;
        final String type;

        public Answer(int status, String body) {
            this(status, body, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        /** An answer of other bytes than JSON, such as an image or a web page. */
        public Answer(int status, String body, byte[] bytes, String type) {
            this.status = status;
            this.body = body;
            this.bytes = bytes;
            this.type = type;
        }
    }

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<Request> received = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    private ContentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ContentServer start() throws IOException {
        return new ContentServer();
    }

    /** The address the app's settings point at, ending with a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public ContentServer serve(String endpoint, String json) {
        answers.put(endpoint, json);
        return this;
    }

    public ContentServer handle(Handler handler) {
        handlers.add(handler);
        return this;
    }

    public List<Request> received() {
        return new ArrayList<>(received);
    }

    /** The requests whose path ends with the endpoint. */
    public List<Request> received(String endpoint) {
        List<Request> result = new ArrayList<>();
        for (Request request : received) {
            if (request.path.endsWith("/" + endpoint)) result.add(request);
        }
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        Request request = new Request(exchange.getRequestMethod(), path, query, read(exchange.getRequestBody()), headers);
        received.add(request);
        Answer answer = null;
        for (Handler handler : handlers) {
            if (answer == null) answer = handler.answer(request);
        }
        if (answer == null) {
            String given = answerFor(path, query == null ? "" : query);
            answer = new Answer(given == null ? 404 : 200, given == null ? "{}" : given);
        }
        byte[] bytes = answer.bytes;
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The most specific given answer: the longest path that ends the request's, then the most parameters. */
    private String answerFor(String path, String query) {
        String best = null;
        int bestScore = -1;
        List<String> parameters = List.of(query.split("&"));
        for (Map.Entry<String, String> entry : answers.entrySet()) {
            String[] key = entry.getKey().split("\\?", 2);
            if (!path.endsWith("/" + key[0])) continue;
            String[] wanted = key.length > 1 ? key[1].split("&") : new String[0];
            boolean matches = true;
            for (String parameter : wanted) matches &= parameters.contains(parameter);
            int score = key[0].length() * 100 + wanted.length;
            if (matches && score > bestScore) {
                best = entry.getValue();
                bestScore = score;
            }
        }
        return best;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
