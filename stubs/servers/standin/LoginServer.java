package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SMS verification of the community user API (verificationrequest, verification), added
 * to a {@link ContentServer} with {@link ContentServer#handle}. A code request makes a PIN and keeps it as
 * the "SMS" sent to that number, for the caller to read with {@link #sms}; a login request for a number
 * with no account answers 400. Verification with the sent PIN answers the account's user, kept in the
 * given {@link UserServer}, with its token; any other PIN answers 400. A phone-number change
 * (phonenumberverificationrequest, phonenumberverification) sends the PIN to the new number of an account's
 * number, and the right PIN answers the account's user.
 */
public class LoginServer implements ContentServer.Handler {

    private final UserServer users;
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> phoneNumbers = new ConcurrentHashMap<>();
    private final Map<String, String> sent = new ConcurrentHashMap<>();
    private final Random random = new SecureRandom();

    public LoginServer(UserServer users) {
        this.users = users;
    }

    /** The phone number of a user kept in the UserServer. */
    public LoginServer account(String phoneNumber, String communityId) {
        accounts.put(phoneNumber, communityId);
        return this;
    }

    /** An account that joined with an e-mail address: a registration's code request names only that. */
    public LoginServer account(String phoneNumber, String communityId, String emailAddress) {
        phoneNumbers.put(emailAddress, phoneNumber);
        return account(phoneNumber, communityId);
    }

    /** The PIN last sent to the number, or null. */
    public String sms(String phoneNumber) {
        return sent.get(phoneNumber);
    }

    @Override
    public ContentServer.Answer answer(ContentServer.Request request) {
        if (request.path.endsWith("/phonenumberverificationrequest") || request.path.endsWith("/phonenumberverification")) {
            return phoneChange(request);
        }
        boolean codeRequest = request.path.endsWith("/verificationrequest");
        if (!codeRequest && !request.path.endsWith("/verification")) return null;
        Map<String, String> form = UserServer.form(request.body);
        String phoneNumber = form.getOrDefault("phoneNumber", phoneNumbers.get(form.getOrDefault("emailAddress", "")));
        String communityId = phoneNumber == null ? null : accounts.get(phoneNumber);
        boolean login = "true".equals(form.get("login"));
        if (login && communityId == null) return new ContentServer.Answer(400, "{\"message\":\"No account found\"}");
        if (codeRequest) {
            sent.put(phoneNumber, String.format("%04d", random.nextInt(10000)));
            return new ContentServer.Answer(200, "");
        }
        String pinCode = form.get("pinCode");
        if (pinCode == null || !pinCode.equals(sent.get(phoneNumber))) {
            return new ContentServer.Answer(400, "{\"message\":\"Verification failed\"}");
        }
        sent.remove(phoneNumber);
        JsonObject answer = new JsonObject();
        answer.add("loyaltyUser", users.user(communityId));
        answer.addProperty("statusCode", 200);
        return new ContentServer.Answer(200, answer.toString());
    }

    private final Map<String, String> changes = new ConcurrentHashMap<>();

    private ContentServer.Answer phoneChange(ContentServer.Request request) {
        Map<String, String> form = new HashMap<>();
        if (request.body.startsWith("{")) {
            JsonParser.parseString(request.body).getAsJsonObject().entrySet().forEach(e -> form.put(e.getKey(), e.getValue().getAsString()));
        } else {
            form.putAll(UserServer.form(request.body));
        }
        String phoneNumber = form.get("phoneNumber");
        if (request.path.endsWith("/phonenumberverificationrequest")) {
            String communityId = accounts.get(phoneNumber);
            String newPhoneNumber = form.get("newPhoneNumber");
            if (communityId == null || newPhoneNumber == null) return new ContentServer.Answer(400, "{\"message\":\"No account found\"}");
            changes.put(newPhoneNumber, communityId);
            sent.put(newPhoneNumber, String.format("%04d", random.nextInt(10000)));
            return new ContentServer.Answer(200, "");
        }
        String pinCode = form.get("pinCode");
        if (pinCode == null || !pinCode.equals(sent.get(phoneNumber)) || !changes.containsKey(phoneNumber)) {
            return new ContentServer.Answer(400, "{\"message\":\"Verification failed\"}");
        }
        sent.remove(phoneNumber);
        JsonObject answer = new JsonObject();
        answer.add("communityUser", users.user(changes.remove(phoneNumber)));
        return new ContentServer.Answer(200, answer.toString());
    }
}
