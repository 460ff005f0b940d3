/*
 * A monitor with the id "location" that turns device location fixes and availability changes into
 * events, and answers five request types through the handlers registered in setup. The tracker is
 * built lazily from the injected factory on first use and then reused. start begins updates into
 * trackerListener, and stop halts them and clears any mock. A permission listener on the shared
 * dispatcher starts tracking and reports availability true when request code 241 is granted, and
 * reports availability false when that code is denied.
 */
package com.cyrarix.sdk.monitors.location;

import handlers.AuthStatusHandler;
import handlers.EnableMockHandler;
import handlers.ForcePermissionsHandler;
import handlers.StopMockingHandler;
import handlers.UpdateLocationHandler;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.activity.permission.PermissionUtils;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.location.events.LocationAvailabilityEvent;
import com.cyrarix.sdk.monitors.location.events.LocationUpdatedEvent;
import com.cyrarix.sdk.monitors.location.requests.AuthStatusRequest;
import com.cyrarix.sdk.monitors.location.requests.EnableMockRequest;
import com.cyrarix.sdk.monitors.location.requests.ForcePermissionsRequest;
import com.cyrarix.sdk.monitors.location.requests.StopMockingRequest;
import com.cyrarix.sdk.monitors.location.requests.UpdateLocationRequest;
import com.cyrarix.sdk.monitors.location.tracker.LocationTracker;
import com.cyrarix.sdk.monitors.location.tracker.LocationTrackerFactory;
import com.cyrarix.sdk.monitors.location.tracker.TrackerListener;
import com.cyrarix.sdk.permission.listener.PermissionDispatcher;
import com.cyrarix.sdk.permission.listener.PermissionListener;
import com.cyrarix.sdk.permission.listener.PermissionResult;

public class LocationMonitor extends Monitor {

    @NonNull
    public final LocationTrackerFactory trackerFactory;
    @Nullable
    public LocationTracker tracker;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Passed to the tracker in start. Each callback logs the value and sends it on through the
     * monitor as an event.
     */
    public final TrackerListener trackerListener = new TrackerListener() {
        @Override
        public void onLocationChanged(Location location) {
            CyrarixLogger.d("onLocationUpdated %s", location);
            sendEvent(new LocationUpdatedEvent(location));
        }

        @Override
        public void onAvailabilityChanged(boolean available) {
            CyrarixLogger.d("onLocationAvailability %s", available);
            sendEvent(new LocationAvailabilityEvent(available));
        }
    };

    public final PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted(final PermissionResult result) {
            // 241 is the request code of the location permission request
            if (241 == result.requestCode) {
                // Tracking starts as soon as the grant arrives, with no further request. Grants
                // carrying any other request code are ignored.
                start();
                sendEvent(new LocationAvailabilityEvent(true));
            }
        }

        @Override
        public void onPermissionDenied(final int requestCode) {
            if (241 == requestCode) {
                sendEvent(new LocationAvailabilityEvent(false));
            }
        }
    };

    public LocationMonitor(@NonNull LocationTrackerFactory trackerFactory) {
        this.trackerFactory = trackerFactory;
    }

    /**
     * Checks only fine location against the monitor's context, so a device that has granted coarse
     * location alone gets false.
     */
    public static boolean hasLocationPermission(LocationMonitor locationMonitor) {
        return PermissionUtils.hasPermissions(locationMonitor.getContext(), new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }

    /**
     * Creates the tracker on the first call from the monitor's context, so getContext must already
     * return a usable context by then. Later calls return the same instance.
     */
    public final LocationTracker getTracker() {
        if (tracker == null) {
            tracker = trackerFactory.create(getContext());
        }

        return tracker;
    }

    @Override
    public String getId() {
        return "location";
    }

    /**
     * Must run before requests arrive, so that each of the five request classes has a handler. It
     * also adds the permission listener to the shared dispatcher instance.
     */
    @Override
    public void setup() {
        PermissionDispatcher.getInstance().addListener(permissionListener);
        on(AuthStatusRequest.class, new AuthStatusHandler(this));
        on(ForcePermissionsRequest.class, new ForcePermissionsHandler(this));
        on(UpdateLocationRequest.class, new UpdateLocationHandler(this));
        on(EnableMockRequest.class, new EnableMockHandler(this));
        on(StopMockingRequest.class, new StopMockingHandler(this));
    }

    @Override
    public void start() {
        getTracker().startUpdates(trackerListener);
    }

    /**
     * Both calls go through getTracker, so stopping a monitor that never started still creates a
     * tracker before stopping it and resetting any mock location.
     */
    @Override
    public void stop() {
        getTracker().stop();
        getTracker().resetMock();
    }

}
