package com.cyrarix.sdk.monitors.commands;

/**
 * Answers one command run.
 */
public interface Responder {
    /**
     * ok() answers without a value, ok(result) with a string.
     */
    void ok();

    void ok(String result);

    void error(String message);

    void error(Throwable throwable);
}
