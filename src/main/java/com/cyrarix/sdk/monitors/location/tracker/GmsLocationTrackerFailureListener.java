package com.cyrarix.sdk.monitors.location.tracker;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Releases the getLastLocation latch on any failure. Only a ResolutionRequiredException is kept
 * for rethrowing; other errors are logged and end in a null location.
 */
public class GmsLocationTrackerFailureListener implements OnFailureListener {

    public final AtomicReference resolutionError;
    public final CountDownLatch latch;

    public GmsLocationTrackerFailureListener(AtomicReference atomicReference, CountDownLatch countDownLatch) {
        this.resolutionError = atomicReference;
        this.latch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(@NonNull Exception exc) {
        CyrarixLogger.e(exc);
        if (exc instanceof ResolutionRequiredException) {
            this.resolutionError.set((ResolutionRequiredException) exc);
        }
        // Always counted down, otherwise the waiting caller never returns.
        this.latch.countDown();
    }
}
