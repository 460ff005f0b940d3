package com.cyrarix.sdk.monitors.file.exception;

import com.cyrarix.sdk.background.SdkException;

/**
 * Thrown when a path lies outside every storage root.
 */
public class InvalidPathException extends SdkException {
	public InvalidPathException(String path) {
		super("Provided path is not valid: " + path);
	}
}
