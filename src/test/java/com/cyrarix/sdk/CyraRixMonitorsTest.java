package com.cyrarix.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;
import android.widget.TextView;

import com.cyrarix.sdk.activity.permission.PermissionActivity;
import com.cyrarix.sdk.instrumentation.CyraRixOkHttp3EventListener;
import com.cyrarix.sdk.instrumentation.OkHttp3Instrument;
import com.cyrarix.sdk.instrumentation.OkHttp3ResponseMetadata;
import com.cyrarix.sdk.monitors.commands.BaseCommand;
import com.cyrarix.sdk.monitors.commands.annotations.Command;
import com.cyrarix.sdk.monitors.log.Logger;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import standin.CyraRixServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs Y6-Y16 and Y19: each monitor answers the stand-in's requests or sends what the app does.
 * Custom events (Y15) are the events of CyraRixCoreTest.startedSdkOpensSessionAndSendsEventsInBatch.
 */
@RunWith(RobolectricTestRunner.class)
public class CyraRixMonitorsTest extends CyraRixTestBase {

    @Test
    public void httpMonitorSendsOkHttpCalls() throws Exception {
        runConnected(CyraRix.build(app).addHttpMonitor());
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(new CyraRixOkHttp3EventListener.Factory()).build();
        Request request = new Request.Builder().url(server.host() + "shop/offers")
                .tag(OkHttp3ResponseMetadata.class, new OkHttp3ResponseMetadata()).build();
        try (Response response = OkHttp3Instrument.execute(client.newCall(request))) {
            assertEquals(404, response.code());
        }

        JsonNode sent = awaitEvent("http.http-request").path("request");
        assertEquals(server.host() + "shop/offers", sent.path("url").asText());
        JsonNode answer = awaitEvent("http.http-response").path("response");
        assertEquals(404, answer.path("code").asInt());
        assertEquals(sent.path("uid").asText(), answer.path("requestUid").asText());
    }

    @Test
    public void logMonitorSendsLoggerCalls() throws Exception {
        runConnected(CyraRix.build(app).addLogMonitor());
        Logger.w("Shop", "stock low");

        JsonNode log = awaitEvent("logs.log");
        assertEquals("stock low", log.path("message").asText());
        assertEquals("WARN", log.path("level").asText());
        assertEquals("Shop", log.path("tag").asText());
    }

    @Test
    public void fileSystemMonitorListsAFolder() throws Exception {
        File folder = new File(app.getFilesDir(), "receipts");
        assertTrue(folder.mkdirs());
        Files.write(new File(folder, "r1.txt").toPath(), "12.50".getBytes());
        runConnected(CyraRix.build(app).addFileSystemMonitor());

        JsonNode items = request("file-system.list-items", Collections.singletonMap("path", folder.getPath())).path("items");
        assertEquals(1, items.size());
        assertEquals("r1.txt", items.get(0).path("name").asText());
        assertEquals(5, items.get(0).path("size").asInt());
        JsonNode download = request("file-system.download-item", Collections.singletonMap("path", new File(folder, "r1.txt").getPath()));
        assertEquals("12.50", new String(Base64.decode(download.path("content").asText(), Base64.DEFAULT)));
    }

    @Test
    public void sharedPreferencesMonitorSetsAValue() throws Exception {
        app.getSharedPreferences("shop", Context.MODE_PRIVATE).edit().putString("language", "fi").commit();
        runConnected(CyraRix.build(app).addSharedPreferenceMonitor());
        assertEquals("shop", awaitEvent("shared-prefs.content-updated").path("files").get(0).path("fileName").asText());

        Map<String, Object> args = new HashMap<>();
        args.put("fileName", "shop");
        args.put("key", "language");
        Map<String, Object> value = new HashMap<>();
        value.put("value", "sv");
        value.put("type", "STRING");
        args.put("value", value);
        request("shared-prefs.set-preference", args);
        assertEquals("sv", app.getSharedPreferences("shop", Context.MODE_PRIVATE).getString("language", null));
    }

    @Test
    public void sqliteMonitorRunsAQuery() throws Exception {
        SQLiteDatabase db = app.openOrCreateDatabase("shop.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE stores (name TEXT, floor INTEGER)");
        db.execSQL("INSERT INTO stores VALUES ('Cafe', 1), ('Books', 2)");
        db.close();
        runConnected(CyraRix.build(app).addSQLMonitor());

        JsonNode databases = request("sqlite.list-databases", Collections.emptyMap()).path("databases");
        assertEquals("the SDK's own event store is not listed", 1, databases.size());
        assertEquals("shop.db", databases.get(0).path("name").asText());
        Map<String, Object> query = new HashMap<>();
        query.put("databaseId", databases.get(0).path("id").asText());
        query.put("query", "SELECT name, floor FROM stores ORDER BY floor");
        JsonNode rows = request("sqlite.query", query).path("result").path("rows");
        assertEquals("Books", rows.get(1).get(0).asText());
        assertEquals("2", rows.get(1).get(1).asText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotMonitorSendsJpegOfTopActivity() throws Exception {
        runConnected(CyraRix.build(app).addScreenshotMonitor());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(activity);
        text.setText("Shop");
        activity.setContentView(text);

        byte[] image = Base64.decode(request("screenshot.take", Collections.emptyMap()).path("image").asText(), Base64.DEFAULT);
        assertEquals((byte) 0xFF, image[0]);
        assertEquals((byte) 0xD8, image[1]);
    }

    @Test
    public void locationMonitorMocksAndSendsLocation() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        runConnected(CyraRix.build(app).addLocationMonitor());
        assertTrue(request("location-monitor.get-auth-status", Collections.emptyMap()).path("location").asBoolean());

        Map<String, Object> mock = new HashMap<>();
        mock.put("mockID", "m1");
        mock.put("latitude", 60.17);
        mock.put("longitude", 24.94);
        mock.put("timestamp", "2024-05-01 15:30:00 +0000");
        assertTrue(request("location-monitor.enable-mock", mock).path("success").asBoolean());
        // the device reports a fix (Robolectric's LocationManager does not run test providers)
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(60.17);
        fix.setLongitude(24.94);
        // a device language with its own digits still sends the timestamp with Latin ones
        Locale.setDefault(new Locale("fa"));
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        JsonNode update = awaitEvent("location.location-updated");
        assertEquals(60.17, update.path("location").path("coordinate").path("latitude").asDouble(), 0.001);
        assertTrue(update.path("timestamp").asText().matches("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2} [+-][0-9]{4}"));
    }

    @Test
    public void performanceMonitorSendsSamples() throws Exception {
        runConnected(CyraRix.build(app).addPerformanceMonitor());
        // the main looper stays paused here: the frame counter would keep it busy
        assertTrue(CyraRixServer.await(TIMEOUT, () -> server.event("performance.performance") != null));
        JsonNode sample = server.event("performance.performance").path("payload");
        assertTrue(sample.has("memory"));
        assertTrue(sample.has("network"));
    }

    @Test
    public void environmentMonitorAnswersEnvInfo() throws Exception {
        runConnected(CyraRix.build(app).addEnvironmentMonitor());
        Locale.setDefault(new Locale("fa"));
        JsonNode info = request("environment.get-env-info", Collections.emptyMap());
        assertTrue(info.path("general_info").path("time").asText().matches("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}"));
        assertEquals(app.getPackageName(), info.path("manifest_info").path("packageName").asText());
        assertEquals("normal", info.path("hardware_info").path("screen").path("sizeQualifier").asText());
        assertEquals("35", info.path("general_info").path("sdkVersion").asText());
        assertEquals("Android VANILLA_ICE_CREAM (15)", info.path("general_info").path("osVersion").asText());
    }

    @Test
    public void customCommandRunsFromServer() throws Exception {
        runConnected(CyraRix.build(app).addCustomCommandsMonitor());
        sdk.commands().register(OpenStoreCommand.class, (command, responder) -> responder.ok("opened " + ((OpenStoreCommand) command).store));

        JsonNode commands = request("commands.list", Collections.emptyMap()).path("commands");
        assertEquals("Open store", commands.get(0).path("name").asText());
        Map<String, Object> run = new HashMap<>();
        run.put("name", "Open store");
        run.put("args", Collections.singletonMap("store", "Cafe"));
        assertEquals("opened Cafe", request("commands.execute", run).asText());
    }

    @Test
    public void permissionActivityAsksForLocation() throws Exception {
        runConnected(CyraRix.build(app).addLocationMonitor());
        request("location-monitor.force-permissions", Collections.emptyMap());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());

        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        activity.onRequestPermissionsResult(241, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        assertTrue(awaitEvent("location.location-availability").path("available").asBoolean());
    }

    @Command("Open store")
    public static final class OpenStoreCommand extends BaseCommand<String> {
        public String store;
    }
}
