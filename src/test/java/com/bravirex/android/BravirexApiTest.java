package com.bravirex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.bravirex.android.common.InnoHelper;
import com.bravirex.android.common.ProfileConfig;
import com.bravirex.android.model.Attribute;
import com.bravirex.iql.IqlResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.ProfileServer;

@RunWith(RobolectricTestRunner.class)
public class BravirexApiTest {

    /**
     * The guest id given in the config is stored as its md5 hash.
     */
    static final String GUEST = InnoHelper.md5("guest");

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects every ApiListener code; awaitCode takes them out in order.
     */
    final BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
    ProfileServer server;
    BravirexAPI api;

    @Before
    public void start() throws Exception {
        server = new ProfileServer();
        // Initialises with the config; later one-argument calls return this same instance.
        api = BravirexAPI.getInstance(context, config());
        api.addApiListener(codes::add);
    }

    BravirexConfig config() {
        BravirexConfig config = new BravirexConfig(null, null, null, null, "guest");
        config.host = server.url();
        return config;
    }

    @After
    public void stop() {
        // Cleared before the server closes, so the next getInstance with a config starts afresh.
        api.clear();
        server.close();
    }

    /** Waits until the analytics thread has handled every message queued so far. */
    void idle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The handler runs messages in the order posted, so this runnable runs after everything
        // queued before it.
        api.analyticHandler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    void awaitCode(int code) throws InterruptedException {
        // Starts at -1 so the loop runs at least once; codes other than the one asked for are
        // discarded.
        for (Integer c = -1; c != code; ) {
            c = codes.poll(5, TimeUnit.SECONDS);
            // Checked before the loop compares, so a timeout fails here rather than on unboxing
            // null.
            assertNotNull("no ApiListener code " + code, c);
        }
    }

    IqlResult iql(String query) throws InterruptedException {
        // A one-element array, so the callback lambda can store the result.
        IqlResult[] result = new IqlResult[1];
        CountDownLatch done = new CountDownLatch(1);
        api.executeIQL(query, r -> {
            result[0] = r;
            done.countDown();
        }, false);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return result[0];
    }

    JsonObject saved(String id) throws Exception {
        // Reads the profile file from app storage, named after the profile id.
        return JsonParser.parseReader(new InputStreamReader(context.openFileInput(id + ".profile"))).getAsJsonObject().getAsJsonObject("profile");
    }

    static JsonObject firstSession(JsonObject profile) {
        return profile.getAsJsonArray("sessions").get(0).getAsJsonObject();
    }

    @Test
    public void getInstanceInitsOnceFromConfigAndResources() throws Exception {
        assertSame(api, BravirexAPI.getInstance(context));
        // Lets the analytics thread finish before its config is read.
        idle();
        ProfileConfig config = api.analyticHandler.getProfileConfig();
        // The config built here has null in its first four places; company and section still come
        // out set.
        assertEquals("bratanor", config.getCompany());
        assertEquals("shopping-centre", config.getSection());
        assertEquals(GUEST, config.getCanonicalProfileId());
        assertTrue(config.getHost().startsWith(server.url() + "/v1/companies/bratanor/buckets/mall/profiles/" + GUEST));
    }

    @Test
    public void trackedEventsAndErrorsAreSavedInTheSession() throws Exception {
        // Both go into the first session in call order, and the error is stored as its toString().
        api.trackEvent("Purchase", Collections.singletonMap("price", 12));
        api.trackError(new IllegalStateException("boom"));
        idle();
        JsonArray events = firstSession(saved(GUEST)).getAsJsonArray("events");
        assertEquals("Purchase", events.get(0).getAsJsonObject().get("definitionId").getAsString());
        assertEquals(12, events.get(0).getAsJsonObject().getAsJsonObject("data").get("price").getAsInt());
        assertEquals("java.lang.IllegalStateException: boom",
                events.get(1).getAsJsonObject().getAsJsonObject("data").get("ErrorMsg").getAsString());
    }

    @Test
    public void eventsSavedBeforeARestartAreSentAfterIt() throws Exception {
        api.trackEvent("Before", null);
        // After code 10 the server holds the event, as the sync test shows.
        awaitCode(10);
        api.clear();
        // With the server emptied, the Before session can only come back from the saved file.
        server.profiles.clear();
        api = BravirexAPI.getInstance(context, config());
        api.addApiListener(codes::add);
        api.trackEvent("After", null);
        awaitCode(10);
        assertEquals(2, server.profile(GUEST).getAsJsonArray("sessions").size());
    }

    @Test
    public void oldestEventsAreTrimmedPastTheLimit() throws Exception {
        idle();
        api.clear();
        // Written before getInstance, so the new instance starts with an events limit of 8.
        context.getSharedPreferences("BravirexConfig", Context.MODE_PRIVATE).edit()
                .putBoolean("global", true).putInt(ProfileConfig.EVENTS_LIMIT, 8).commit();
        api = BravirexAPI.getInstance(context, config());
        for (int i = 1; i <= 9; i++) api.trackEvent("e" + i, null);
        // at the limit the 5 oldest go: e6..e9 stay
        assertEquals(4, iql("collectApp(\"android\")").eventCount);
        // e5 is the newest event dropped and e6 the oldest kept.
        assertFalse(iql("collectApp(\"android\").event(\"e5\")").isFound());
        assertTrue(iql("collectApp(\"android\").event(\"e6\")").isFound());
    }

    @Test
    public void attributesAreSentAndReadBack() throws Exception {
        api.setAttribute("tier", "gold");
        awaitCode(10);
        JsonObject sent = server.profile(GUEST).getAsJsonArray("attributes").get(0).getAsJsonObject();
        assertEquals("gold", sent.getAsJsonObject("data").get("tier").getAsString());
        BlockingQueue<Attribute> read = new LinkedBlockingQueue<>();
        api.getAttributes("android", "shopping-centre", read::add);
        // poll gives null after 5 seconds, and the test then fails on .data.
        assertEquals("gold", read.poll(5, TimeUnit.SECONDS).data.get("tier"));
    }

    @Test
    public void sessionDataHoldsTheChosenDefaultsAndSetValues() throws Exception {
        // Only the defaults chosen here go into session data: device-model is one of them,
        // version-os is not.
        api.setDefaultSessionData(new int[]{25});
        api.setSessionData("plan", "gold");
        idle();
        JsonObject data = firstSession(saved(GUEST)).getAsJsonObject("data");
        assertEquals("gold", data.get("plan").getAsString());
        assertEquals(Build.MODEL, data.get("device-model").getAsString());
        assertFalse(data.has("version-os"));
    }

    @Test
    public void syncSendsPendingEventsAndMergesTheServerProfile() throws Exception {
        api.trackEvent("Purchase", null);
        awaitCode(10);
        // The send counter is back at 0 once the event has gone to the server.
        assertEquals(0, api.analyticHandler.getProfileManager().send);
        assertEquals("Purchase", firstSession(server.profile(GUEST)).getAsJsonArray("events")
                .get(0).getAsJsonObject().get("definitionId").getAsString());
        // A web session added on the server side, which the pull must bring into the local
        // profile.
        server.profile(GUEST).getAsJsonArray("sessions").add(JsonParser.parseString("{\"id\":\"web1\",\"collectApp\":\"web\","
                + "\"section\":\"mall\",\"createdAt\":1,\"data\":{},\"events\":[{\"definitionId\":\"Visit\",\"createdAt\":1}]}"));
        api.sync(SyncStrategy.PUSH_AND_PULL);
        // After code 9, both the pulled web session and the local Purchase are queryable.
        awaitCode(9);
        assertTrue(iql("collectApp(\"web\").event(\"Visit\")").isFound());
        assertTrue(iql("collectApp(\"android\").event(\"Purchase\")").isFound());
    }

    @Test
    public void mergeMovesTheTemporaryProfileIntoTheCanonicalOne() throws Exception {
        api.trackEvent("Browse", null);
        awaitCode(10);
        // The canonical id is set first; mergeProfile then moves the guest's data under
        // md5("user-42").
        api.setCanonicalProfileId("user-42");
        api.mergeProfile();
        awaitCode(20);
        JsonObject user = server.profile(InnoHelper.md5("user-42"));
        assertEquals("Browse", firstSession(user).getAsJsonArray("events").get(0).getAsJsonObject().get("definitionId").getAsString());
        // The guest profile no longer exists on the server after the merge.
        assertFalse(server.profiles.containsKey(GUEST));
        // After the merge, the temporary id equals the canonical one.
        assertEquals(api.analyticHandler.getProfileConfig().getCanonicalProfileId(), api.analyticHandler.getProfileConfig().getTempProfileId());
    }

    @Test
    public void iqlRunsOnTheOwnProfile() throws Exception {
        // No wait for sending: the query reads the local profile.
        api.trackEvent("Purchase", null);
        api.trackEvent("Purchase", null);
        IqlResult purchases = iql("collectApp(\"android\").section(\"shopping-centre\").event(\"Purchase\")");
        assertTrue(purchases.isFound());
        assertEquals(2, purchases.eventCount);
        assertFalse(iql("collectApp(\"android\").event(\"Refund\")").isFound());
        // A malformed query gives a null result, not an exception.
        assertNull(iql("collectApp(\"android\""));
    }
}
