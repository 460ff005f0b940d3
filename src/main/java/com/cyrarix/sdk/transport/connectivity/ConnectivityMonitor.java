/*
 * Reports network availability by asking ConnectivityManager for the active network on each
 * isConnected call. The constructor registers a ConnectivityReceiver for connectivity-change
 * broadcasts on the given context. The receiver keeps no state, so results do not depend on
 * broadcasts having arrived.
 */
package com.cyrarix.sdk.transport.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityMonitor implements ConnectivityChecker {
    public static final class ConnectivityReceiver extends BroadcastReceiver {
        public final ConnectivityManager connectivityManager;

        public ConnectivityReceiver(Context context) {
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // the state is queried on demand in isNetworkConnected()
        }

        @SuppressWarnings("WeakerAccess")
        public boolean isNetworkConnected() {
            // Without a ConnectivityManager, the network is reported as disconnected.
            if (connectivityManager != null) {
                final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A connection that is still being set up counts as connected.
                return networkInfo != null && networkInfo.isConnectedOrConnecting();
            }
            return false;
        }
    }

    public final ConnectivityReceiver receiver;

    public ConnectivityMonitor(Context context) {
        this.receiver = new ConnectivityReceiver(context);

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public boolean isConnected() {
        return receiver.isNetworkConnected();
    }
}
