package com.cyrarix.sdk.monitors.file.exception;

import com.cyrarix.sdk.background.SdkException;

/**
 * Names the refused action, for example "Write permission is not granted".
 */
public class PermissionDeniedException extends SdkException {
	public PermissionDeniedException(String action) {
		super(action + " permission is not granted");
	}
}
