package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the community user API (the endpoints of CommonUserBratanorURL), added to a
 * {@link ContentServer} with {@link ContentServer#handle}. It keeps the users it is given, by community id,
 * and answers as the server does: user info and edits for a matching community id and user token
 * (form parameters), profile deletion, the centre's consent documents and each user's approvals of them
 * (x-user-token header), and device-token removal. A user it was told to expire answers 401, a deleted or
 * unknown one 404.
 */
public class UserServer implements ContentServer.Handler {

    private static final Pattern LOYALTY_USER = Pattern.compile(".*/loyalty-users/([^/]+)(/consent-documents)?");
    private static final Pattern CENTRE_DOCUMENTS = Pattern.compile(".*/shopping-center/[^/]+/consent-documents");

    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Set<String> expired = ConcurrentHashMap.newKeySet();
    private final Map<String, Set<Long>> approvals = new ConcurrentHashMap<>();
    private volatile JsonArray documents = new JsonArray();

    /** Keeps a user (JSON of the app's User: communityId, userToken, names, ...). */
    public UserServer addUser(String json) {
        JsonObject user = JsonParser.parseString(json).getAsJsonObject();
        users.put(user.get("communityId").getAsString(), user);
        return this;
    }

    /** The kept user, or null once deleted. */
    public JsonObject user(String communityId) {
        return users.get(communityId);
    }

    /** A kept user whose field has the value, or null. */
    public JsonObject find(String field, String value) {
        for (JsonObject user : users.values()) {
            if (value != null && user.has(field) && value.equals(user.get(field).getAsString())) return user;
        }
        return null;
    }

    /** The user's session ends: its requests answer 401 from now on. */
    public UserServer expire(String communityId) {
        expired.add(communityId);
        return this;
    }

    /** The centre's consent documents: a JSON array of {id, type, urls: [{lang, url}]}. */
    public UserServer documents(String json) {
        documents = JsonParser.parseString(json).getAsJsonArray();
        return this;
    }

    /** Ids of the documents the user has approved. */
    public Set<Long> approved(String communityId) {
        return approvals.getOrDefault(communityId, Set.of());
    }

    public UserServer approve(String communityId, long documentId) {
        approvals.computeIfAbsent(communityId, id -> ConcurrentHashMap.newKeySet()).add(documentId);
        return this;
    }

    @Override
    public ContentServer.Answer answer(ContentServer.Request request) {
        String path = request.path;
        if (path.endsWith("/communityuserinfo") || path.endsWith("/editcommunityuser")) {
            Map<String, String> form = form(request.body);
            ContentServer.Answer refused = refused(form.get("communityId"), form.get("userToken"));
            if (refused != null) return refused;
            JsonObject user = users.get(form.get("communityId"));
            if (path.endsWith("/editcommunityuser")) edit(user, form);
            JsonObject answer = new JsonObject();
            answer.add("communityUser", user);
            return ok(answer.toString());
        }
        if (path.endsWith("/removetoken")) return ok("");
        if (CENTRE_DOCUMENTS.matcher(path).matches()) return ok(items(null).toString());
        Matcher loyaltyUser = LOYALTY_USER.matcher(path);
        if (!loyaltyUser.matches()) return null;
        String communityId = loyaltyUser.group(1);
        ContentServer.Answer refused = refused(communityId, request.headers.get("x-user-token"));
        if (refused != null) return refused;
        if (loyaltyUser.group(2) == null) {
            if (!"DELETE".equals(request.method)) return null;
            users.remove(communityId);
            return ok("");
        }
        if ("POST".equals(request.method)) {
            for (JsonElement item : JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("items")) {
                approve(communityId, item.getAsJsonObject().get("id").getAsLong());
            }
            return ok("");
        }
        return ok(items(communityId).toString());
    }

    private ContentServer.Answer refused(String communityId, String userToken) {
        JsonObject user = communityId == null ? null : users.get(communityId);
        if (user == null) return new ContentServer.Answer(404, "{\"message\":\"User not found\"}");
        if (expired.contains(communityId) || userToken == null
                || !userToken.equals(user.has("userToken") ? user.get("userToken").getAsString() : null)) {
            return new ContentServer.Answer(401, "{\"message\":\"User session expired\"}");
        }
        return null;
    }

    /** The documents, each with its approval date for a user (null: not approved). */
    private JsonObject items(String communityId) {
        JsonArray items = new JsonArray();
        for (JsonElement document : documents) {
            JsonObject item = document.getAsJsonObject().deepCopy();
            if (communityId != null) {
                boolean approved = approved(communityId).contains(item.get("id").getAsLong());
                item.addProperty("approved", approved ? "2024-01-01" : null);
            }
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** Sets each sent field; "true"/"false" become booleans, plate ownership goes to the verified flags. */
    private static void edit(JsonObject user, Map<String, String> form) {
        Map<String, String> names = Map.of(
                "licensePlateOwnershipAccepted", "registerPlateVerified",
                "secondLicensePlateOwnershipAccepted", "secondRegisterPlateVerified");
        form.forEach((key, value) -> {
            if (key.equals("platform")) return;
            String name = names.getOrDefault(key, key);
            if (value.equals("true") || value.equals("false")) user.addProperty(name, Boolean.parseBoolean(value));
            else user.addProperty(name, value);
        });
    }

    /** The fields of a form-encoded body, decoded. */
    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static ContentServer.Answer ok(String body) {
        return new ContentServer.Answer(200, body);
    }
}
