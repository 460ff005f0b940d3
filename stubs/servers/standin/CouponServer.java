package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the coupon API (the coupon endpoints of CommonCommunityBratanorURL), added to a
 * {@link ContentServer} with {@link ContentServer#handle}. It keeps the coupons it is given, by id, and
 * answers for the member whose community id and token it was given (x-loyalty-user-id, x-user-token
 * headers): the coupon list, one coupon, and usage events. A REDEEM uses one of the member's redeems;
 * a used-up coupon answers 400 with the max-use error code (coup-0003), an unknown one coup-0005.
 */
public class CouponServer implements ContentServer.Handler {

    private static final Pattern COUPON = Pattern.compile(".*/coupons(?:/(\\d+)(/usage)?)?");

    private final Map<Long, JsonObject> coupons = new ConcurrentHashMap<>();
    private final String communityId;
    private final String userToken;

    public CouponServer(String communityId, String userToken) {
        this.communityId = communityId;
        this.userToken = userToken;
    }

    /** Keeps a coupon (JSON of the app's CouponDto: id, title, availableUserRedeemCount, validity, ...). */
    public CouponServer addCoupon(String json) {
        JsonObject coupon = JsonParser.parseString(json).getAsJsonObject();
        coupons.put(coupon.get("id").getAsLong(), coupon);
        return this;
    }

    /** Redeems the member has left on the coupon. */
    public int redeemsLeft(long id) {
        return coupons.get(id).get("availableUserRedeemCount").getAsInt();
    }

    @Override
    public ContentServer.Answer answer(ContentServer.Request request) {
        Matcher matcher = COUPON.matcher(request.path);
        if (!matcher.matches()) return null;
        if (!communityId.equals(request.headers.get("x-loyalty-user-id")) || !userToken.equals(request.headers.get("x-user-token"))) {
            return error(401, "loyalty-0003", "Invalid user id or token");
        }
        if (matcher.group(1) == null) {
            JsonObject answer = new JsonObject();
            JsonArray list = new JsonArray();
            coupons.values().forEach(list::add);
            answer.add("coupons", list);
            return new ContentServer.Answer(200, answer.toString());
        }
        JsonObject coupon = coupons.get(Long.parseLong(matcher.group(1)));
        if (coupon == null) return error(404, "coup-0005", "Coupon not found");
        if (matcher.group(2) == null) return new ContentServer.Answer(200, coupon.toString());
        String event = JsonParser.parseString(request.body).getAsJsonObject().get("eventType").getAsString();
        if (event.equals("REDEEM")) {
            synchronized (coupon) {
                int left = coupon.get("availableUserRedeemCount").getAsInt();
                if (left <= 0) return error(400, "coup-0003", "Coupon max use reached");
                coupon.addProperty("availableUserRedeemCount", left - 1);
                if (coupon.has("availableRedeemCount")) {
                    coupon.addProperty("availableRedeemCount", coupon.get("availableRedeemCount").getAsInt() - 1);
                }
            }
        }
        return new ContentServer.Answer(200, "\"" + event + "\"");
    }

    private static ContentServer.Answer error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", code);
        body.addProperty("message", message);
        body.addProperty("status", String.valueOf(status));
        return new ContentServer.Answer(status, body.toString());
    }
}
