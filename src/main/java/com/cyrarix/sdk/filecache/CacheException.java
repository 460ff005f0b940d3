/*
 * Checked exception through which the file cache reports failures to callbacks.
 */
package com.cyrarix.sdk.filecache;

public final class CacheException extends Exception {

    public CacheException(String message) {
        super(message);
    }

    public CacheException(Throwable cause) {
        super(cause);
    }

}
