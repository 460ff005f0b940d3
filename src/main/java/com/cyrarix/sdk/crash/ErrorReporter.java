/*
 * Contract for sending a throwable out, with a normal and a fallback path.
 */
package com.cyrarix.sdk.crash;

public interface ErrorReporter {

    void report(Throwable throwable);

    void reportFallback(Throwable throwable);
}
