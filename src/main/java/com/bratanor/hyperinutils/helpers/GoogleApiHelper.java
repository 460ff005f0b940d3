package com.bratanor.hyperinutils.helpers;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks for Google Play services on the device.
 */
public class GoogleApiHelper {

    public static boolean isGooglePlayServicesEnabled(Context context) {
        // Any result but SUCCESS counts as not enabled, including services that are missing,
        // disabled or need an update.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
