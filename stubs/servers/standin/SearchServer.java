package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the content API's search (POST search, the word as the request body), added to a
 * {@link ContentServer} with {@link ContentServer#handle}. It keeps the stores and offers it is given and
 * answers those whose name or title holds the word, ignoring case, as {"searchResults":{"stores","offers"}}.
 */
public class SearchServer implements ContentServer.Handler {

    private final JsonArray stores;
    private final JsonArray offers;

    /** The stores and offers as JSON arrays, as the stores and offers endpoints answer them. */
    public SearchServer(String stores, String offers) {
        this.stores = JsonParser.parseString(stores).getAsJsonArray();
        this.offers = JsonParser.parseString(offers).getAsJsonArray();
    }

    @Override
    public ContentServer.Answer answer(ContentServer.Request request) {
        if (!request.path.endsWith("/search")) return null;
        String word = request.body.trim().toLowerCase();
        JsonObject results = new JsonObject();
        results.add("stores", matching(stores, "name", word));
        results.add("offers", matching(offers, "title", word));
        JsonObject answer = new JsonObject();
        answer.add("searchResults", results);
        return new ContentServer.Answer(200, answer.toString());
    }

    private static JsonArray matching(JsonArray items, String field, String word) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            JsonElement text = item.getAsJsonObject().get(field);
            if (!word.isEmpty() && text != null && text.getAsString().toLowerCase().contains(word)) result.add(item);
        }
        return result;
    }
}
