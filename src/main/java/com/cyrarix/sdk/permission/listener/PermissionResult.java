package com.cyrarix.sdk.permission.listener;

/**
 * Granted permissions of one request.
 */
public final class PermissionResult {
    public final String[] permissions;
    public final int requestCode;

    /**
     * The caller's array is stored as it is, without a copy.
     */
    public PermissionResult(String[] permissions, int requestCode) {
        this.permissions = permissions;
        this.requestCode = requestCode;
    }
}
