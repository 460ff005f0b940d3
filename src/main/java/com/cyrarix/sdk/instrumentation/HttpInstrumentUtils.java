package com.cyrarix.sdk.instrumentation;

/**
 * Byte lengths of the HTTP/1 request and status lines, CRLF included.
 */
public final class HttpInstrumentUtils {
    public static long getRequestLineLength(String method, String path, String protocol) {
        // "GET /a HTTP/1.1" gives 3 + 1 + 2 + 1 + 8 + 2 = 17. This counts characters, which equal
        // bytes only for ASCII.
        return method.length() + 1 + path.length() + 1 + protocol.length() + 2;
    }

    public static long getStatusLineLength(String protocol, int code, String message) {
        // A null message adds no characters.
        return protocol.length() + 1 + String.valueOf(code).length() + 1 + (message == null ? 0 : message.length()) + 2;
    }
}
