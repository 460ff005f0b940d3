package com.cyrarix.sdk.monitors.location.tracker;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.google.android.gms.tasks.OnFailureListener;

public class GmsLocationTrackerUpdatesFailureListener implements OnFailureListener {
    /**
     * Only logs; the failed request is not retried here.
     */
    @Override
    public void onFailure(@NonNull Exception exc) {
        CyrarixLogger.e(exc);
    }
}
