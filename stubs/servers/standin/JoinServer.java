package standin;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the community sign-up of the community user API (communityemail, communityuser), added
 * to a {@link ContentServer} with {@link ContentServer#handle}. The e-mail check answers 409 when a user
 * kept in the {@link UserServer} has the e-mail address or phone number, 200 when both are free.
 * Sign-up keeps the new user (a new community id and token) in the UserServer and tells the
 * {@link LoginServer} its number and e-mail, so that the PIN sent after sign-up, and later logins, reach it.
 */
public class JoinServer implements ContentServer.Handler {

    private final UserServer users;
    private final LoginServer login;
    private final AtomicInteger joined = new AtomicInteger();

    public JoinServer(UserServer users, LoginServer login) {
        this.users = users;
        this.login = login;
    }

    @Override
    public ContentServer.Answer answer(ContentServer.Request request) {
        boolean check = request.path.endsWith("/communityemail");
        if (!check && !request.path.endsWith("/communityuser")) return null;
        Map<String, String> form = UserServer.form(request.body);
        String emailAddress = form.get("emailAddress");
        String phoneNumber = form.get("phoneNumber");
        if (users.find("phoneNumber", phoneNumber) != null) {
            return new ContentServer.Answer(409, "{\"message\":\"Phone number already in use\"}");
        }
        if (users.find("emailAddress", emailAddress) != null) {
            return new ContentServer.Answer(409, "{\"message\":\"Email address already in use\"}");
        }
        if (check) return new ContentServer.Answer(200, "");
        JsonObject user = new JsonObject();
        form.forEach((key, value) -> {
            if (!key.equals("platform")) user.addProperty(key, value);
        });
        user.addProperty("smsSendingAccepted", false); // no marketing consent until the member gives it
        user.addProperty("emailSendingAccepted", false);
        String communityId = "joined" + joined.incrementAndGet();
        user.addProperty("communityId", communityId);
        JsonObject answer = new JsonObject();
        answer.add("communityUser", user.deepCopy());
        user.addProperty("userToken", UUID.randomUUID().toString()); // handed out with the verified PIN
        users.addUser(user.toString());
        login.account(phoneNumber, communityId, emailAddress);
        return new ContentServer.Answer(200, answer.toString());
    }
}
