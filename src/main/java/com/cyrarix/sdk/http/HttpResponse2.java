package com.cyrarix.sdk.http;

public final class HttpResponse2 {
    public final int statusCode;
    /**
     * Empty, never null, when OkHttpTransport gets a response without a body.
     */
    public final String body;

    public HttpResponse2(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
