package com.cyrarix.sdk.monitors.location.tracker;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands the last location to the waiting getLastLocation call.
 */
public class GmsLocationTrackerSuccessListener implements OnSuccessListener<Object> {
    public final AtomicReference location;
    public final CountDownLatch latch;

    public GmsLocationTrackerSuccessListener(AtomicReference atomicReference, CountDownLatch countDownLatch) {
        this.location = atomicReference;
        this.latch = countDownLatch;
    }

    /**
     * The reference is set before countDown, so the waiter sees the value once await returns. A
     * null result is stored as null; a non-Location throws ClassCastException.
     */
    @Override
    public void onSuccess(Object result) {
        //noinspection unchecked
        location.set((Location) result);
        latch.countDown();
    }
}
