package com.cyrarix.sdk.permission.listener;

public interface PermissionListener {
    void onPermissionGranted(PermissionResult result);

    /**
     * A denial reports only the request code, not which permissions were asked for.
     */
    void onPermissionDenied(int requestCode);
}
