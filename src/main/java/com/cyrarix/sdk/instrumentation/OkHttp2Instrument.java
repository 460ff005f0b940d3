/*
 * Intercepts OkHttp 2 requests to record each request and its response or failure with the
 * "okhttp2" tracker. intercept turns a request body into in-memory bytes, converts the request
 * with toHttpRequest and tracks it, then proceeds down the chain while timing it. Afterwards it
 * converts the response with toHttpResponse, or records the thrown error with the elapsed
 * milliseconds. Both converters add a Content-Type header derived from the body (the request also
 * gets Content-Length), copy the body bytes, and compute line, header and body sizes for
 * HttpSizes. The response body is fully buffered and copied, so the caller can still read it.
 */
package com.cyrarix.sdk.instrumentation;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.http.HttpMonitorObserver;
import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.cyrarix.sdk.monitors.http.HttpResponse;
import com.cyrarix.sdk.monitors.http.model.HttpSizes;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.internal.http.RequestLine;
import com.squareup.okhttp.internal.http.StatusLine;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

import static com.cyrarix.sdk.monitors.http.headers.HeaderUtils.flattenHeaders;

public class OkHttp2Instrument {

    /**
     * The annotation names OkHttpClient.newCall by owner, name and JVM descriptor; this static
     * form takes the receiver as its first parameter, followed by the original argument.
     */
    @ReplaceMethodInsn(owner = "com/squareup/okhttp/OkHttpClient",
        name = "newCall",
        desc = "(Lcom/squareup/okhttp/Request;)Lcom/squareup/okhttp/Call;")
    public static Call newCall(OkHttpClient client, Request request){
        // Returns an InstrumentedCall built from the client and the request.
        return new InstrumentedCall(client, request, client.newCall(request));
    }

    public static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        final HttpRequest httpRequest;
        try {
            if (request.body() != null) {
                // The body is written once into memory, so it can be both recorded and sent.
                request = request.newBuilder()
                        .method(request.method(), RequestBody.create(request.body().contentType(), readBodyBytes(request.body())))
                        .build();
            }
            httpRequest = toHttpRequest(request);
        } catch (IOException e) {
            // If the body cannot be read or the request cannot be converted, the original request
            // goes through untracked, so a recording problem does not stop the call.
            return chain.proceed(chain.request());
        }
        HttpMonitorObserver.getTracker("okhttp2").track(httpRequest);
        final long nanos = System.nanoTime();
        // An IOException from toHttpResponse also reaches the catch below, so it is tracked as an
        // error under the same uid and then rethrown.
        try {
            Response response = chain.proceed(request);
            final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanos);
            HttpResponse httpResponse = toHttpResponse(response, httpRequest.getSizes(), httpRequest.getUid(), tookMs);
            HttpMonitorObserver.getTracker("okhttp2").track(httpResponse);
            return response;
        } catch (Throwable e) {
            final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanos);
            HttpResponse httpResponse = new HttpResponse.Builder()
                    .requestUid(httpRequest.getUid())
                    .tookMs(tookMs)
                    .error(e.getMessage())
                    .build();
            HttpMonitorObserver.getTracker("okhttp2").track(httpResponse);
            // The failure is rethrown after tracking, so the caller sees the same exception.
            throw e;
        }
    }

    public static HttpRequest toHttpRequest(Request request) throws IOException {
        final RequestBody body = request.body();
        final Headers headers = requestHeadersWithContentType(request);
        // When called from intercept, the body is already a byte array, so reading it again here
        // yields the same bytes that are sent.
        final byte[] bodyBytes = body != null ? readBodyBytes(body) : null;
        // The request-line size is the length of RequestLine.requestPath plus 2, e.g. an
        // 11-character path gives 13. The header size is the length of Headers.toString(). The
        // body size is contentLength(), falling back to the byte count when that reports -1, or 0
        // when there is no body.
        return new HttpRequest.Builder()
            .uid(HttpMonitorObserver.generateRequestUid())
            .url(request.url().toString())
            .method(request.method(), bodyBytes)
            .addHeaders(flattenHeaders(headers.toMultimap()))
            .sizes(new HttpSizes(
                (long) RequestLine.requestPath(request.httpUrl()).length() + 2,
                (long) headers.toString().length(),
                body != null ? body.contentLength() != -1 ? body.contentLength() : bodyBytes.length : 0)
            )
            .build();
    }

    public static HttpResponse toHttpResponse(Response response, HttpSizes requestSizes, String requestId, long tookMs) throws IOException {
        final ResponseBody body = response.body();
        final Headers headers = responseHeadersWithContentType(response);
        final byte[] bodyBytes;
        final long contentLength;
        if (body != null) {
            BufferedSource source = body.source();
            // request(Long.MAX_VALUE) keeps reading until the body is exhausted, so the whole body
            // is held in the source's buffer at once.
            source.request(Long.MAX_VALUE);
            // Read a copy so the caller can still consume the body
            bodyBytes = source.buffer().clone().readByteArray();
            // A body of unknown length (-1) is sized by the bytes buffered, e.g. a chunked
            // 512-byte body gives 512.
            contentLength = body.contentLength() != -1 ? body.contentLength() : bodyBytes.length;
        } else {
            bodyBytes = null;
            contentLength = 0;
        }
        // The status-line size is the length of StatusLine.get(response) plus 2, e.g. a
        // 15-character status line gives 17.
        return new HttpResponse.Builder()
            .requestUid(requestId)
            .code(response.code())
            .body(bodyBytes)
            .addHeaders(flattenHeaders(headers.toMultimap()))
            .tookMs(tookMs)
            .requestSizes(requestSizes)
            .responseSizes(new HttpSizes(
                (long) StatusLine.get(response).toString().length() + 2,
                (long) headers.toString().length(),
                contentLength)
            )
            .build();
    }

    /**
     * Serialises the body into an okio Buffer and drains it, so each call writes the body out once
     * more.
     */
    public static byte[] readBodyBytes(@NonNull RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readByteArray();
    }

    /**
     * Content-Type and Content-Length are added only when the body has a media type. Content-Type
     * keeps just type/subtype, so "application/json; charset=utf-8" becomes "application/json".
     * Because add appends, an existing header of the same name then appears twice, and an unknown
     * length is written as -1.
     */
    public static Headers requestHeadersWithContentType(Request request) throws IOException {
        Headers headers = request.headers();
        RequestBody body = request.body();
        if (body != null) {
            MediaType mediaType = request.body().contentType();
            if (mediaType != null) {
                headers = headers.newBuilder()
                        .add("Content-Type", mediaType.type() + "/" + mediaType.subtype())
                        .add("Content-Length", String.valueOf(body.contentLength()))
                        .build();
            }
        }
        return headers;
    }

    /**
     * Works like the request variant, but adds only Content-Type and no Content-Length.
     */
    public static Headers responseHeadersWithContentType(Response response) {
        Headers headers = response.headers();
        ResponseBody body = response.body();
        if (body != null) {
            MediaType mediaType = body.contentType();
            if (mediaType != null) {
                headers = headers.newBuilder()
                        .add("Content-Type", mediaType.type() + "/" + mediaType.subtype())
                        .build();
            }
        }
        return headers;
    }

    /**
     * A Call subclass constructed through Call's constructor from the client and request passed to
     * newCall.
     */
    public static final class InstrumentedCall extends Call {
        public InstrumentedCall(OkHttpClient client, Request request, Call call) {
            super(client, request);
        }
    }
}
