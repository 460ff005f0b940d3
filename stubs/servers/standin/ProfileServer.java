package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Bravirex profile server (the SDK's fixed host), started on a free loopback port;
 * the SDK is pointed at it with {@code BravirexConfig.host = server.url()}. It keeps each profile by
 * the id that ends the request path. A POST of not-sent data adds its sessions (a session sent again
 * replaces its old copy) and takes its attributes and services; a POST naming mergedProfiles moves
 * their sessions into the profile. A GET answers {"profile": {...}} as kept (empty for a new id).
 */
public class ProfileServer implements Closeable {

    public final HttpServer server;
    public final Map<String, JsonObject> profiles = new HashMap<>();

    public ProfileServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** The profile kept under the id, made empty when new. */
    public synchronized JsonObject profile(String id) {
        return profiles.computeIfAbsent(id, key -> {
            JsonObject profile = new JsonObject();
            profile.addProperty("id", key);
            profile.add("sessions", new JsonArray());
            profile.add("attributes", new JsonArray());
            profile.add("services", new JsonArray());
            return profile;
        });
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] answer = new byte[0];
        synchronized (this) {
            JsonObject profile = profile(path.substring(path.lastIndexOf('/') + 1));
            if ("POST".equals(exchange.getRequestMethod())) {
                JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (body.has("mergedProfiles")) {
                    for (JsonElement merged : body.getAsJsonArray("mergedProfiles")) {
                        JsonObject other = profiles.remove(merged.getAsString());
                        if (other != null) addSessions(profile, other.getAsJsonArray("sessions"));
                    }
                } else {
                    addSessions(profile, body.getAsJsonArray("sessions"));
                    for (String list : new String[]{"attributes", "services"}) {
                        if (body.get(list) instanceof JsonArray) profile.add(list, body.get(list));
                    }
                }
            } else {
                JsonObject container = new JsonObject();
                container.add("profile", profile);
                answer = container.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer.length == 0 ? 201 : 200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    static void addSessions(JsonObject profile, JsonArray sessions) {
        if (sessions == null) return;
        JsonArray kept = profile.getAsJsonArray("sessions");
        for (JsonElement session : sessions) {
            String id = session.getAsJsonObject().get("id").getAsString();
            for (int i = kept.size() - 1; i >= 0; i--) {
                if (id.equals(kept.get(i).getAsJsonObject().get("id").getAsString())) kept.remove(i);
            }
            kept.add(session);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
