/*
 * Runs the analytics network requests on the handler's looper thread, choosing one by message
 * code: 0 fetches profile data with a GET and passes the response stream back to the analytics
 * handler as message 9, 10 posts a JSON packet, and 2 posts a profile merge. Each request gets
 * shared headers from applyHeaders and is judged by handleResponse, which treats only 200 and 201
 * as success. All shared state (config, limiters, profile manager, listeners) lives on the
 * analytics handler passed in.
 */
package com.bravirex.android.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.bravirex.android.ApiListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class UploadHandler extends Handler {

    public static final String APP_TYPE = "application/json";

    public final AnalyticHandler analyticHandler;

    public UploadHandler(AnalyticHandler analyticHandler, Looper looper) {
        super(looper);
        this.analyticHandler = analyticHandler;
    }

    /**
     * Must run before the connection is opened by getOutputStream or getResponseCode, since
     * HttpURLConnection rejects request properties once connected. Only the connect timeout comes
     * from config here.
     */
    public final void applyHeaders(HttpURLConnection conn) {
        conn.setConnectTimeout(analyticHandler.profileConfig.getConnectionTimeout());
        conn.setRequestProperty("Content-type", APP_TYPE);
        conn.setRequestProperty("Accept", APP_TYPE);

    }

    /**
     * Calling getResponseCode sends the request if it is not yet sent. Every path except a 200 or
     * 201 returns false, including an IOException from reading the code.
     */
    public boolean handleResponse(HttpURLConnection connection) {
        int responseCode = 0;
        try {
            responseCode = connection.getResponseCode();
            InnoLog.d("Processing response code " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                return true;
            } else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                // Retry-after is sent by the server, so it is read from the response headers
                String field = connection.getHeaderField("Retry-after");
                if (field != null) {
                    // The header value is passed unchanged to both limiters, so "120" gives 120L
                    // to each. A value that is not a whole number fails to parse, and both
                    // limiters stay untouched.
                    Long retryAfter = 0L;
                    try {
                        retryAfter = Long.parseLong(field);
                    } catch (NumberFormatException e) {
                        InnoLog.e("UploadHandler", e);
                        return false;
                    }
                    analyticHandler.sendLimiter.setOneOffLimitTime(retryAfter);
                    analyticHandler.getLimiter.setOneOffLimitTime(retryAfter);
                }
                return false;
            } else {
                String message = "Connection Fail - ";
                // If this is null, building the reader below throws, the catch absorbs it, and the
                // log shows only the prefix with an empty body.
                InputStream inputStream = connection.getErrorStream();
                if (inputStream == null) {
                    InnoLog.d("input stream is null");
                }
                StringBuilder sb = new StringBuilder();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                } catch (java.lang.Exception e) {
                    InnoLog.e("UploadHandler fail read InputStream", e);
                }
                InnoLog.d(message + sb.toString());
                // Listeners get the raw HTTP code, for example 404; 503 never reaches them because
                // it returns earlier.
                for (ApiListener apiListener : analyticHandler.getApiListener()) {
                    apiListener.handleResult(responseCode);
                }
                return false;
            }
        } catch (IOException e) {
            InnoLog.e("fail in handle responce ", e);
        }
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message code picks the request: 0 sync, 10 send, 2 merge; any other code does
        // nothing.
        switch (msg.what) {
            case 0: {
                InnoLog.d("Sync start ");
                // Sync is skipped silently when no profile container is loaded yet.
                if (analyticHandler != null && analyticHandler.profileManager.profileContainer != null) {

                    HttpURLConnection connection = null;
                    try {
                        // The host is joined with '&', so the timestamp is added to a query the
                        // host already carries, e.g. "...?a=1" at 12345 ms gives
                        // "...?a=1&time=12345", which makes each sync URL distinct.
                        URL url1 = new URL(analyticHandler.profileConfig.getHost() + '&' + "time=" + System.currentTimeMillis());
                        InnoLog.d("sync Url " + url1);

                        connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url1.openConnection());
                        applyHeaders(connection);
                        connection.setRequestMethod("GET");
                        connection.setDoInput(true);
                        boolean isOk = handleResponse(connection);
                        if (isOk) {
                            // The connection is not closed here because its open input stream is
                            // handed to the analytics handler to read.
                            analyticHandler.sendMessage(analyticHandler.obtainMessage(9, connection.getInputStream()));
                        }
                    } catch (Exception e) {
                        InnoLog.e("fail get request", e);
                        // Code 0 stands for a sync that threw, as distinct from HTTP failures,
                        // which reach listeners as their real code through handleResponse.
                        InnoLog.d("Sync fail with responce code " + 0);
                        for (ApiListener apiListener : analyticHandler.getApiListener()) {
                            apiListener.handleResult(0);
                        }
                    }
                }
                break;
            }
            case 10: {
                // msg.obj must be the packet String, and msg.arg1 the number of events it holds.
                String packet = (String) msg.obj;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(analyticHandler.profileManager.profileConfig.getHost());
                    InnoLog.d("Send Url " + url);

                    connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    applyHeaders(connection);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);

                    // The body is written in full before handleResponse, because reading the
                    // response code ends the request.
                    byte[] bytes = packet.getBytes("UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(bytes);
                    out.flush();
                    out.close();

                    boolean isOk = handleResponse(connection);
                    if (isOk) {
                        // The pending count drops by the events sent only after a 200 or 201. On
                        // failure nothing changes and no listener hears code 10.
                        analyticHandler.profileManager.setEventsSent(msg.arg1);
                        for (ApiListener apiListener : analyticHandler.getApiListener()) {
                            apiListener.handleResult(10);
                        }
                    }

                } catch (Exception e) {
                    // Unlike a failed sync, a thrown send notifies no listener.
                    InnoLog.e("fail post data ", e);
                }
                break;
            }
            case 2: {
                // A merge needs both sending and getting data enabled.
                if (!analyticHandler.profileConfig.isSendData() || !analyticHandler.profileConfig.isGetData()) {
                    break;
                }
                InnoLog.d("Merge~! !!!!");
                // Matching ids leave nothing to merge, so the message ends here.
                if (analyticHandler.profileConfig.getCanonicalProfileId().equals(analyticHandler.profileConfig.getTempProfileId())) {
                    return;
                }
                try {
                    // The body takes the form {"id": canonicalId, "mergedProfiles": [tempId]}.
                    JsonObject jsonObject = new JsonObject();
                    URL url = new URL(analyticHandler.profileConfig.getHost());
                    JsonArray array = new JsonArray();
                    array.add(new JsonPrimitive(analyticHandler.profileConfig.getTempProfileId()));
                    jsonObject.add("id", new JsonPrimitive(analyticHandler.profileConfig.getCanonicalProfileId()));
                    jsonObject.add("mergedProfiles", array);
                    HttpURLConnection urlConnection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    urlConnection.setRequestMethod("POST");
                    applyHeaders(urlConnection);
                    urlConnection.setDoOutput(true);
                    OutputStream out = urlConnection.getOutputStream();
                    // This uses the platform default charset, where the send path uses UTF-8
                    // explicitly.
                    byte[] b = jsonObject.toString().getBytes();
                    out.write(b);
                    out.flush();
                    out.close();
                    boolean isOk = handleResponse(urlConnection);
                    if (isOk) {
                        // The local config is merged only after the server accepts, and listeners
                        // then hear code 20.
                        analyticHandler.profileConfig.merge();
                        for (ApiListener apiListener : analyticHandler.getApiListener()) {
                            apiListener.handleResult(20);
                        }
                    }
                    InnoLog.d(String.valueOf(0));
                } catch (IOException e) {
                    InnoLog.e("fail mergeProfile", e);
                }
                break;
            }
        }
    }

}
