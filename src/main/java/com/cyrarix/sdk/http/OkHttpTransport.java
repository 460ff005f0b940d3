package com.cyrarix.sdk.http;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Relative paths are resolved against the host, for example "sessions" on
 * "https://api.cyrarix.com" gives "https://api.cyrarix.com/sessions".
 */
public final class OkHttpTransport implements HttpTransport {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final OkHttpClient client;
    public final HttpUrl host;

    public OkHttpTransport(CertificatePinner certificatePinner, String host) {
        this.client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        this.host = HttpUrl.get(host.endsWith("/") ? host : host + "/");
    }

    @Override
    public HttpResponse put2(String relativeUri, Map<String, String> headers, String body) throws ConnectException {
        return execute(host.resolve(relativeUri), "PUT", headers, body);
    }

    @Override
    public HttpResponse post2(String relativeUri, Map<String, String> headers, String body) throws ConnectException {
        return execute(host.resolve(relativeUri), "POST", headers, body);
    }

    @Override
    public HttpResponse post2(URL url, Map<String, String> headers, String body) throws ConnectException {
        return execute(HttpUrl.get(url.toString()), "POST", headers, body);
    }

    public HttpResponse execute(HttpUrl url, String method, Map<String, String> headers, String body) throws ConnectException {
        Request.Builder request = new Request.Builder().url(url).method(method, RequestBody.create(body, JSON));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            return new HttpResponse(response.code(), response.body() != null ? response.body().string() : "");
        } catch (IOException e) {
            ConnectException connectException = new ConnectException(url + ": " + e.getMessage());
            connectException.initCause(e);
            throw connectException;
        }
    }
}
