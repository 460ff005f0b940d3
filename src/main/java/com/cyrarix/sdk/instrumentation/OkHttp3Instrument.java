/*
 * Records OkHttp 3 calls with the "okhttp3" tracker, for both synchronous and asynchronous use.
 * execute times call.execute(), while enqueue wraps the callback in TimedCallback, which times
 * from the moment of enqueueing; both routes end in trackResponse or trackFailure. Those two
 * convert the request with toHttpRequest and track it, then build and track a matching
 * HttpResponse keyed by the request's uid, logging any exception instead of passing it to the
 * caller. The converters prefer headers and phase timings from an OkHttp3ResponseMetadata filled
 * in by the event listener, and otherwise rebuild headers from the request, the response and their
 * bodies. Request and response bodies are copied in full, both to record them and to compute
 * sizes.
 */
package com.cyrarix.sdk.instrumentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.http.HttpMonitorObserver;
import com.cyrarix.sdk.monitors.http.HttpRequest;
import com.cyrarix.sdk.monitors.http.HttpResponse;
import com.cyrarix.sdk.monitors.http.model.HttpSizes;
import com.cyrarix.sdk.monitors.http.model.HttpTimings;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import static com.cyrarix.sdk.monitors.http.headers.HeaderUtils.flattenHeaders;

public final class OkHttp3Instrument {

    /**
     * The annotations name the okhttp3.Call instruction being replaced by owner, name and JVM
     * descriptor; the call object comes first as a parameter.
     */
    @ReplaceMethodInsn(
            owner = "okhttp3/Call",
            name = "enqueue",
            desc = "(Lokhttp3/Callback;)V")
    public static void enqueue(Call call, Callback responseCallback) {
        // The original call runs unchanged and only its callback is wrapped; the timer starts
        // here, so time spent waiting in the queue counts toward tookMs.
        call.enqueue(new TimedCallback(responseCallback));
    }

    @ReplaceMethodInsn(
            owner = "okhttp3/Call",
            name = "execute",
            desc = "()Lokhttp3/Response;")
    public static Response execute(Call call) throws IOException {
        final long nanos = System.nanoTime();
        try {
            Response response = call.execute();
            final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanos);

            // response.request() is the request that produced this response, which can differ from
            // call.request() after redirects or interceptor rewrites. No listener metadata is
            // passed, so headers are rebuilt and no timings are attached.
            trackResponse(response.request(), response, null, tookMs);

            return response;
        } catch (Throwable e) {
            final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanos);

            // call.request() is used because there is no response to take a request from.
            trackFailure(call.request(), e, null, tookMs);

            throw e;
        }
    }

    public static void trackResponse(@NonNull Request request,
                                     @NonNull Response okHttp3Response,
                                     @Nullable OkHttp3ResponseMetadata metadata,
                                     long tookMs) {
        try {
            // Metadata is used only if the event listener reached requestHeadersEnd and set
            // isProcessed; otherwise the request and response are read directly.
            OkHttp3ResponseMetadata metadataWithHeaders = metadata != null && metadata.isProcessed ? metadata : null;
            // The request is converted only once the response exists, so the response's protocol
            // feeds the request-line size.
            HttpRequest httpRequest = toHttpRequest(request, okHttp3Response.protocol(), metadataWithHeaders);
            HttpMonitorObserver.getTracker("okhttp3").track(httpRequest);
            HttpResponse httpResponse = toHttpResponse(okHttp3Response, httpRequest.getUid(),
                    httpRequest.getSizes(), metadataWithHeaders, tookMs);
            HttpMonitorObserver.getTracker("okhttp3").track(httpResponse);
        } catch (Exception e) {
            // An exception while recording is logged and not rethrown, so it does not reach the
            // code that made the call.
            CyrarixLogger.d(e);
        }
    }

    public static void trackFailure(@NonNull Request request,
                                    @NonNull Throwable error,
                                    @Nullable OkHttp3ResponseMetadata metadata,
                                    long tookMs) {
        try {
            OkHttp3ResponseMetadata metadataWithHeaders = metadata != null && metadata.isProcessed ? metadata : null;
            // With no response to read a protocol from, HTTP/1.1 is assumed for the request-line
            // size.
            HttpRequest httpRequest = toHttpRequest(request, Protocol.HTTP_1_1, metadataWithHeaders);
            HttpMonitorObserver.getTracker("okhttp3").track(httpRequest);

            // The failure record carries only the uid, the elapsed time and the error message; it
            // has no code, headers or sizes.
            HttpResponse httpResponse = new HttpResponse.Builder()
                    .requestUid(httpRequest.getUid())
                    .tookMs(tookMs)
                    .error(error.getMessage())
                    .build();
            HttpMonitorObserver.getTracker("okhttp3").track(httpResponse);
        } catch (Exception e) {
            CyrarixLogger.d(e);
        }
    }

    public static HttpRequest toHttpRequest(@NonNull Request request,
                                            @NonNull Protocol protocol,
                                            @Nullable OkHttp3ResponseMetadata metadata) throws IOException {
        // Headers captured by the listener are used as they are; only without them are
        // Content-Type and content-length added from the body, and only when the body has a media
        // type.
        Headers headers = metadata != null && metadata.requestHeaders != null ? metadata.requestHeaders : request.headers();
        if (metadata == null || metadata.requestHeaders == null) {
            final RequestBody body = request.body();
            if (body != null) {
                final MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    headers = headers.newBuilder()
                            .add("Content-Type", mediaType.type() + "/" + mediaType.subtype())
                            .add("content-length", String.valueOf(body.contentLength()))
                            .build();
                }
            }
        }
        final RequestBody body = request.body();
        byte[] bodyBytes = null;
        long contentLength = 0;
        // writeTo serialises the whole body into memory. The recorded size is contentLength() when
        // known, else the byte count, e.g. a streamed 300-byte body that reports -1 gives 300.
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            bodyBytes = buffer.readByteArray();
            contentLength = bodyBytes.length;
            long okHttpContentLength = body.contentLength();
            if (okHttpContentLength != -1) {
                contentLength = okHttpContentLength;
            }
        }
        final String fullPath;
        final String encodedQuery = request.url().encodedQuery();
        final String encodedPath = request.url().encodedPath();
        if (encodedQuery != null) {
            fullPath = encodedPath + '?' + encodedQuery;
        } else {
            fullPath = encodedPath;
        }

        // The request-line size comes from the method, the path and the protocol's string form.
        final long requestLineLength = HttpInstrumentUtils.getRequestLineLength(
                request.method(), fullPath, protocol.toString());
        // The header size here uses Headers.byteCount(), whereas the okhttp2 path uses the length
        // of toString().
        return new HttpRequest.Builder()
                .uid(HttpMonitorObserver.generateRequestUid())
                .url(request.url().toString())
                .method(request.method(), bodyBytes)
                .addHeaders(flattenHeaders(headers.toMultimap()))
                .sizes(new HttpSizes(requestLineLength, headers.byteCount(), contentLength))
                .build();
    }

    public static HttpResponse toHttpResponse(@NonNull Response okHttp3Response,
                                              @NonNull String requestUid,
                                              @Nullable HttpSizes requestSizes,
                                              @Nullable OkHttp3ResponseMetadata metadata,
                                              long tookMs) throws IOException {
        final ResponseBody body = okHttp3Response.body();
        Headers headers;
        // Headers from the listener are taken as received; otherwise Content-Type from the body's
        // media type is appended to the response headers.
        if (metadata != null && metadata.responseHeaders != null) {
            headers = metadata.responseHeaders;
        } else {
            final ResponseBody responseBody = okHttp3Response.body();
            if (responseBody != null) {
                final MediaType mediaType = responseBody.contentType();
                if (mediaType != null) {
                    headers = okHttp3Response.headers().newBuilder()
                            .add("Content-Type", mediaType.type() + "/" + mediaType.subtype())
                            .build();
                } else {
                    headers = okHttp3Response.headers();
                }
            } else {
                headers = okHttp3Response.headers();
            }
        }

        final byte[] bodyBytes;
        long contentLength = 0;
        if (body != null) {
            BufferedSource source = body.source();
            // request(Long.MAX_VALUE) reads until the body is exhausted, so the whole body sits in
            // the source's buffer before it is copied.
            source.request(Long.MAX_VALUE);
            final Buffer buffer = source.buffer();
            // Read a copy so the caller can still consume the body
            bodyBytes = buffer.clone().readByteArray();
            contentLength = bodyBytes.length;
            final long okHttpContentLength = body.contentLength();
            if (okHttpContentLength != -1) {
                contentLength = okHttpContentLength;
            }
        } else {
            bodyBytes = null;
        }

        // Only HTTP/1.0 is named as such; every other protocol, HTTP/2 included, is sized as an
        // HTTP/1.1 status line.
        final String protocol = okHttp3Response.protocol() == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
        final long statusLineLength = HttpInstrumentUtils.getStatusLineLength(
                protocol, okHttp3Response.code(), okHttp3Response.message());
        // Timings are built only when metadata exists. The request and response phases each sum
        // their header and body durations in the listener's nanoseconds, e.g. 2,000,000 for
        // headers plus 5,000,000 for the body gives 7,000,000.
        return new HttpResponse.Builder()
                .requestUid(requestUid)
                .code(okHttp3Response.code())
                .body(bodyBytes)
                .addHeaders(flattenHeaders(headers.toMultimap()))
                .requestSizes(requestSizes)
                .responseSizes(new HttpSizes(statusLineLength, headers.byteCount(), contentLength))
                .timings(metadata != null ?
                        new HttpTimings(
                                metadata.connectionDuration,
                                metadata.dnsDuration,
                                metadata.handshakeDuration,
                                metadata.requestHeadersDuration + metadata.requestBodyDuration,
                                metadata.responseHeadersDuration + metadata.responseBodyDuration
                        ) : null
                )
                .tookMs(tookMs)
                .build();
    }

    /**
     * Wraps an application Callback and records the outcome before handing it on; the private
     * constructor means only enqueue creates one.
     */
    public static class TimedCallback implements Callback {
        public final Callback delegate;
        public final long startNanos;
        private TimedCallback(Callback callback) {
            this.delegate = callback;
            // Stamped at construction, that is when enqueue is called, not when the call starts on
            // the network.
            this.startNanos = System.nanoTime();
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
            // Tracking happens before the delegate runs, so the record exists even if the delegate
            // throws.
            trackFailure(call.request(), e, null, tookMs);
            delegate.onFailure(call, e);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
            // The body is buffered and copied here, before delegate.onResponse reads it; doing
            // this afterwards could find the body already consumed or closed by the application.
            trackResponse(response.request(), response, null, tookMs);
            delegate.onResponse(call, response);
        }
    }


}
