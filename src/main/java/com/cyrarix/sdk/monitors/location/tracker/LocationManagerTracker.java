package com.cyrarix.sdk.monitors.location.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.provider.ProviderProperties;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import permissions.PermissionGuard;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.location.requests.EnableMockRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracker backed by LocationManager test providers. Each provider in the set gets its own copy of
 * the mock, and a timer keeps re-pushing those copies.
 */
@SuppressLint("MissingPermission")
public class LocationManagerTracker implements LocationTracker {

    @Nullable
    public TrackerListener listener;
    public final Looper mainLooper = Looper.getMainLooper();
    public final Criteria criteria;
    public final LocationManager locationManager;
    public final Set<String> providers = new HashSet<>();
    public final LocationSettings settings;
    @SuppressWarnings("FieldCanBeLocal")
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@Nullable Location location) {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onProviderDisabled(@Nullable String str) {
            if (listener != null) {
                listener.onAvailabilityChanged(false);
            }
        }
        @Override
        public void onProviderEnabled(@Nullable String str) {
            if (listener != null) {
                listener.onAvailabilityChanged(true);
            }
        }

        @Override
        public void onStatusChanged(String arg1, int arg2, Bundle arg3) {

        }
    };
    public boolean mockActive;
    @Nullable
    public PollingTask pollTask;
    public final Context context;

    public LocationManagerTracker(Context context) {
        this(context, LocationSettings.builder().build());
    }

    public LocationManagerTracker(Context context, LocationSettings locationSettings) {
        this.settings = locationSettings;
        this.providers.add(LocationManager.GPS_PROVIDER);
        this.providers.add(LocationManager.NETWORK_PROVIDER);
        this.providers.add(LocationManager.FUSED_PROVIDER);
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        this.criteria = criteria;
        this.context = context;
    }

    /**
     * The ProviderProperties builder exists only from API 31. Older releases use the flag-based
     * overload.
     */
    public final void addTestProvider(@NonNull LocationManager locationManager, @NonNull String str) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            locationManager.addTestProvider(str, false, false, false, false, false, true, true, 0, this.criteria.getAccuracy());
        } else {
            locationManager.addTestProvider(str, new ProviderProperties.Builder().setHasNetworkRequirement(true)
                    .setHasSatelliteRequirement(true).setHasCellRequirement(true)
                    .setHasMonetaryCost(true).setHasAltitudeSupport(true).setHasSpeedSupport(true)
                    .setHasBearingSupport(true).setPowerUsage(2).setAccuracy(2)
                    .build());
        }
    }

    @Override // com.cyrarix.sdk.monitors.location.tracker.LocationTracker
    public void stop() {
        this.locationManager.removeUpdates(this.locationListener);
        this.listener = null;
    }

    @Override // com.cyrarix.sdk.monitors.location.tracker.LocationTracker
    public void startUpdates(TrackerListener trackerListener) {
        this.locationManager.requestLocationUpdates(this.settings.getMinTime(), this.settings.getMinDistance(), this.criteria, this.locationListener, this.mainLooper);
        this.listener = trackerListener;
    }

    @Override // com.cyrarix.sdk.monitors.location.tracker.LocationTracker
    public void applyMockLocation(EnableMockRequest enableMockRequest) throws TrackerException {
        PermissionGuard.check(this.context);
        // One Location per provider, since each copy carries its own provider name.
        ArrayList arrayList = new ArrayList(this.providers.size());
        Iterator<String> it = this.providers.iterator();
        while (it.hasNext()) {
            arrayList.add(enableMockRequest.toLocation(it.next()));
        }
        try {
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                try {
                    Location location = (Location) it2.next();
                    String provider = location.getProvider();
                    addTestProvider(this.locationManager, provider);
                    this.locationManager.setTestProviderEnabled(provider, true);
                    this.locationManager.setTestProviderLocation(provider, location);
                } catch (IllegalArgumentException e) {
                    // Removes any test providers already added, then rethrows.
                    resetMock();
                    CyrarixLogger.e(e);
                    throw e;
                }
            }
        } catch (SecurityException e2) {
            // Rolls back every test provider and reports the failure as a TrackerException.
            resetMock();
            throw new TrackerException();
        }
        // A new poller starts only when no mock is active and no task is running. A repeated apply
        // just swaps the pending locations.
        if (!this.mockActive) {
            PollingTask pollingTask = this.pollTask;
            if (pollingTask == null || !pollingTask.running.get()) {
                PollingTask pollingTask2 = new PollingTask();
                this.pollTask = pollingTask2;
                // First run immediately, then every minTime ms.
                pollingTask2.timer.schedule(this.pollTask, 0L, this.settings.getMinTime());
            }
        }
        // The set is replaced rather than appended to, so earlier mock points stop being pushed.
        this.pollTask.pendingLocations.clear();
        this.pollTask.pendingLocations.addAll(arrayList);
        // A single update delivers the new mock right away instead of waiting for the next minTime
        // tick.
        this.locationManager.requestSingleUpdate(this.criteria, this.locationListener, this.mainLooper);
        this.mockActive = true;
    }

    @Override // com.cyrarix.sdk.monitors.location.tracker.LocationTracker
    public void resetMock() {
        PollingTask pollingTask = this.pollTask;
        if (pollingTask != null) {
            pollingTask.pendingLocations.clear();
            // Cancels the Timer itself, not the task, which is why pendingLocations is cleared by
            // hand. A cancelled Timer cannot be reused, so each new PollingTask brings its own.
            this.pollTask.timer.cancel();
            this.pollTask = null;
        }
        for (String str : this.providers) {
            // Only enabled providers are cleared. A failure is logged and skipped so the remaining
            // providers are still reset.
            if (this.locationManager.isProviderEnabled(str)) {
                try {
                    this.locationManager.clearTestProviderLocation(str);
                    this.locationManager.removeTestProvider(str);
                } catch (IllegalArgumentException | SecurityException e) {
                    CyrarixLogger.e(e);
                }
            }
        }
        this.mockActive = false;
        // Requests a real fix now that the mocks are gone.
        this.locationManager.requestSingleUpdate(this.criteria, this.locationListener, this.mainLooper);
    }

    @Override // com.cyrarix.sdk.monitors.location.tracker.LocationTracker
    @Nullable
    public Location getLastLocation() {
        // Only enabled providers are considered, so this is null when none matches the criteria.
        String bestProvider = this.locationManager.getBestProvider(this.criteria, true);
        if (bestProvider != null) {
            return this.locationManager.getLastKnownLocation(bestProvider);
        }
        return null;
    }

    // Periodically re-pushes the mock locations to their test providers
    public class PollingTask extends TimerTask {

        /**
         * A copy-on-write set, because run iterates it on the timer thread while applyMockLocation
         * replaces its contents on the caller's thread.
         */
        public final Set<Location> pendingLocations;
        public final Timer timer;
        public final AtomicBoolean running;

        private PollingTask() {
            this.running = new AtomicBoolean(false);
            this.pendingLocations = new CopyOnWriteArraySet();
            this.timer = new Timer();
        }

        @Override // java.util.TimerTask
        public boolean cancel() {
            this.pendingLocations.clear();
            this.running.set(false);
            return super.cancel();
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public void run() {
            // Set only on the first run, so a task that is scheduled but has not yet run counts as
            // not running.
            this.running.set(true);
            try {
                for (Location location : pendingLocations) {
                    // Each push is stamped with the current time.
                    location.setTime(System.currentTimeMillis());
                    if (locationManager.isProviderEnabled(location.getProvider())) {
                        locationManager.setTestProviderLocation(location.getProvider(), location);
                    }
                }
            } catch (SecurityException e) {
                // Runs on the timer thread and cancels this same timer.
                LocationManagerTracker.this.resetMock();
            }
        }
    }
}
