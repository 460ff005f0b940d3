/*
 * Relays permission results from one shared dispatcher to every registered listener. Requests are
 * launched through PermissionActivity, and onRequestPermissionsResult reports a grant or a denial
 * to the composite listener, which forwards the call to each listener in turn. Listeners sit in a
 * copy-on-write set, so a listener added during a dispatch does not disturb the loop in progress.
 */
package com.cyrarix.sdk.permission.listener;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cyrarix.sdk.activity.permission.PermissionActivity;
import com.cyrarix.sdk.activity.permission.PermissionRequest;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public class PermissionDispatcher {

    public final CompositeListener compositeListener = new CompositeListener();

    public static PermissionDispatcher getInstance() {
        return Holder.instance;
    }

    public static void startPermissionRequest(Context context, PermissionRequest request) {
        PermissionActivity.startPermissionRequest(context, request);
    }

    public void addListener(PermissionListener listener) {
        compositeListener.add(listener);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry decides. If the first permission was granted the whole request
        // counts as granted, even when later ones were denied, and an empty result array counts as
        // a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            compositeListener.onPermissionGranted(new PermissionResult(permissions, requestCode));
        } else {
            compositeListener.onPermissionDenied(requestCode);
        }
    }

    /**
     * The instance is created when this holder class is first initialized, which first happens
     * through getInstance.
     */
    public static final class Holder {
        public static final PermissionDispatcher instance = new PermissionDispatcher();
    }

    public static final class CompositeListener implements PermissionListener {

        public final Collection<PermissionListener> listeners = new CopyOnWriteArraySet<>();

        /**
         * A listener already present is not added a second time.
         */
        private void add(PermissionListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void onPermissionGranted(PermissionResult permissionResult) {
            for (PermissionListener listener : listeners) {
                listener.onPermissionGranted(permissionResult);
            }
        }

        @Override
        public void onPermissionDenied(int requestCode) {
            for (PermissionListener listener : listeners) {
                listener.onPermissionDenied(requestCode);
            }
        }
    }
}
