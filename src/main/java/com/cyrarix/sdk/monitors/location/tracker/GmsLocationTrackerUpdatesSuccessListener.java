package com.cyrarix.sdk.monitors.location.tracker;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.google.android.gms.tasks.OnSuccessListener;

public class GmsLocationTrackerUpdatesSuccessListener implements OnSuccessListener<Void> {
    /**
     * Only logs; the Void result carries nothing.
     */
    @Override
    public void onSuccess(Void result) {
        CyrarixLogger.d("Location updates requested");
    }
}
