package com.cyrarix.sdk.monitors.location.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import permissions.PermissionGuard;

import com.cyrarix.sdk.monitors.location.requests.EnableMockRequest;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Tracker backed by the fused provider. It remembers the last applied mock so that matching fixes
 * can be tagged with its mockID before they reach the listener.
 */
@SuppressLint("MissingPermission")
public class GmsLocationTracker implements LocationTracker {
    @SuppressWarnings("FieldCanBeLocal")
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);

            if (listener != null) {
                listener.onAvailabilityChanged(locationAvailability.isLocationAvailable());
            }
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);

            // Only the most recent fix of a batch is dispatched.
            GmsLocationTracker.dispatchLocation(GmsLocationTracker.this, locationResult.getLastLocation());
        }
    };
    public final FusedLocationProviderClient fusedClient;
    public final LocationRequest locationRequest;
    public final SettingsClient settingsClient;
    public final Context context;
    @Nullable
    public TrackerListener listener;
    @Nullable
    public Location lastMockLocation;

    public GmsLocationTracker(Context context) {
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
        this.settingsClient = LocationServices.getSettingsClient(context);
        // Asks for a fix every 1500 ms with a max wait of 0. This same request is also checked
        // against the settings in getLastLocation.
        this.locationRequest = new LocationRequest()
                .setInterval(1500)
                .setMaxWaitTime(0)
                .setPriority(100);
        this.context = context;
    }

    // Copies the mock id onto locations that match the last applied mock location
    public static void dispatchLocation(GmsLocationTracker tracker, Location location) {
        // Fixes that arrive with no listener, whether before startUpdates or after stop, are
        // dropped.
        if (tracker.listener != null) {
            Location lastLocation = tracker.lastMockLocation;
            if (lastLocation != null) {

                // Coordinates are compared with exact double equality. A fix that differs by any
                // amount in latitude or longitude is passed on untagged.
                if (location.getLongitude() == lastLocation.getLongitude() && location.getLatitude() == lastLocation.getLatitude()) {
                    location.getExtras().putString("mockID", lastLocation.getExtras().getString("mockID"));
                }
            }

            tracker.listener.onLocationChanged(location);
        }
    }

    @Override // com.cyrarix.sdk.monitors.location.tracker.LocationTracker
    public void stop() {
        this.fusedClient.removeLocationUpdates(this.locationCallback);
        this.listener = null;
    }

    @Override // com.cyrarix.sdk.monitors.location.tracker.LocationTracker
    public void startUpdates(TrackerListener trackerListener) {
        this.fusedClient.requestLocationUpdates(this.locationRequest, this.locationCallback, Looper.getMainLooper()).addOnFailureListener(new GmsLocationTrackerUpdatesFailureListener()).addOnSuccessListener(new GmsLocationTrackerUpdatesSuccessListener());
        // Callbacks are posted to the main looper, so when this runs on the main thread the
        // listener is set before the first callback.
        this.listener = trackerListener;
    }

    @Override // com.cyrarix.sdk.monitors.location.tracker.LocationTracker
    public void applyMockLocation(EnableMockRequest enableMockRequest) throws TrackerException {
        PermissionGuard.check(this.context);
        final Location location = enableMockRequest.toLocation("gps");
        // The steps run in order: mock mode on, then the mock location pushed, then a flush.
        // continueWithTask runs each step whether or not the previous one failed, and only the
        // final task's failure reaches the failure listener.
        this.fusedClient.setMockMode(true).continueWithTask(new Continuation() {
            @Override
            public Object then(@NonNull Task task) {
                GmsLocationTracker gmsLocationTracker = GmsLocationTracker.this;
                Location location2 = location;
                // Set before the mock is pushed, so the fix it produces already finds a
                // lastMockLocation to match.
                gmsLocationTracker.lastMockLocation = location2;
                return gmsLocationTracker.fusedClient.setMockLocation(location2);
            }
        }).continueWithTask(new Continuation() {
            @Override
            public Object then(@NonNull Task task) {
                return GmsLocationTracker.this.fusedClient.flushLocations();
            }
        }).addOnFailureListener(new GmsLocationTrackerMockFailureListener());
    }

    @Override // com.cyrarix.sdk.monitors.location.tracker.LocationTracker
    public Location getLastLocation() throws ResolutionRequiredException {
        // The first reference holds the Location and the second the ResolutionRequiredException.
        // Whichever listener fires first releases the latch of 1.
        final AtomicReference atomicReference = new AtomicReference();
        final AtomicReference atomicReference2 = new AtomicReference();
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        this.settingsClient.checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(this.locationRequest).build()).continueWithTask(new Continuation() {
            @Override
            public Object then(@NonNull Task task) throws ResolutionRequiredException {
                try {
                    ((Task<?>) task).getResult(ResolvableApiException.class);
                    return GmsLocationTracker.this.fusedClient.getLastLocation();
                } catch (ResolvableApiException e) {
                    throw new ResolutionRequiredException(e.getResolution());
                }
            }
        }).addOnFailureListener(new GmsLocationTrackerFailureListener(atomicReference2, countDownLatch)).addOnSuccessListener(new GmsLocationTrackerSuccessListener(atomicReference, countDownLatch));
        try {
            // Blocks the calling thread until one of the two listeners counts down. Listeners
            // added without an executor run on the main thread, so this must not be called from
            // the main thread.
            countDownLatch.await();
        } catch (InterruptedException e) {
        }
        // Failures other than a resolution leave both references empty, so null is returned.
        if (atomicReference2.get() != null) {
            throw ((ResolutionRequiredException) atomicReference2.get());
        }
        return (Location) atomicReference.get();
    }

    @Override // com.cyrarix.sdk.monitors.location.tracker.LocationTracker
    public void resetMock() {
        // Cleared first so no fix that arrives during the reset is tagged as mock.
        this.lastMockLocation = null;
        // Mock mode off, then flush, then read the last location. A non-null result is
        // re-dispatched so the listener sees a real fix replace the mock.
        this.fusedClient.setMockMode(false).continueWithTask(new Continuation() {
            @Override
            public Object then(@NonNull Task task) {
                return GmsLocationTracker.this.fusedClient.flushLocations();
            }
        }).continueWithTask(new Continuation() {
            @Override
            public Object then(@NonNull Task task) {
                return GmsLocationTracker.this.fusedClient.getLastLocation();
            }
        }).addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    GmsLocationTracker.dispatchLocation(GmsLocationTracker.this, location);
                }
            }
        });
    }
}
