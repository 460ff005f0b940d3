/*
 * Adapts an OkHttp WebSocket to the RawSocket interface: connect builds a client from the supplied
 * builder and opens the socket, and OkHttp's listener callbacks are forwarded to the
 * SocketCallback. The open flag, set in onOpen and cleared on failure or close, gates sending, so
 * data sent before the handshake finishes or after a failure is silently dropped.
 */
package com.cyrarix.sdk.websocket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.CyrarixLogger;

import java.net.URI;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public final class OkHttpSocket implements RawSocket {

    public final Request          request;
    public final SocketCallback   callback;
    public final OkHttpClient.Builder clientBuilder;
    @Nullable
    public       WebSocket        socket;
    public       boolean          open;

    public OkHttpSocket(
            @NonNull OkHttpClient.Builder clientBuilder,
            @NonNull URI url,
            @NonNull SocketCallback callback
    ) {
        this.callback = callback;
        this.clientBuilder = clientBuilder;

        // The request is built once here, so every connect call reuses the same URL.
        request = new Request.Builder()
                .url(url.toString())
                .build();
    }

    @Override
    public void send(byte[] data) {
        if (socket != null
                && isOpen()) {
            socket.send(ByteString.of(data));
        }
    }

    @Override
    public boolean isOpen() {
        return (socket != null && open);
    }

    @Override
    public void close() {
        // cancel tears the connection down at once rather than sending a close frame.
        if (socket != null) {
            socket.cancel();
        }
    }

    @Override
    public void connect() {
        // Each connect builds a new client and replaces the socket reference; any previous socket
        // is not closed here.
        OkHttpClient client = clientBuilder.build();
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                CyrarixLogger.d("socket opened");
                open = true;
                callback.onOpen();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                CyrarixLogger.d("socket error");
                callback.onError(t);
                // callback.onError runs before open is cleared, so during that call isOpen still
                // reports true.
                open = false;
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                callback.onMessage(bytes.asByteBuffer());
            }

            // A close request from the peer is reported as an error carrying its reason; open
            // stays true until onClosed.
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                CyrarixLogger.d("closing socket");
                callback.onError(new RuntimeException(reason));
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                CyrarixLogger.d("socket closed");
                callback.onError(new RuntimeException(reason));
                open = false;
            }
        });
    }
}
