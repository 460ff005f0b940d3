/*
 * Network source for this app's uid: each read takes cumulative TrafficStats sent and received
 * byte counts and derives per-second rates against the sample kept from the previous call. The
 * first read reports rates of 0; readFallback returns a default NetworkData.
 */
package com.cyrarix.sdk.monitors.performance;

import android.net.TrafficStats;

import com.cyrarix.sdk.monitors.performance.model.NetworkData;

import metrics.DataSource;

public class NetworkProvider implements DataSource<NetworkData> {

    public NetworkSample previousSample;

    @Override
    public NetworkData read() {
        final long txAllBytes = TrafficStats.getUidTxBytes(android.os.Process.myUid());
        final long rxAllBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        final long timeMillis = System.currentTimeMillis();
        final NetworkSample currentSample = new NetworkSample(
                txAllBytes, rxAllBytes, timeMillis);

        long txKBPerSecond = 0;
        long rxKBPerSecond = 0;
        if (previousSample != null) {
            final float timeSeconds = (timeMillis - previousSample.timeMillis) / 1000f;
            // Values are bytes per second with no division by 1024: 10240 more bytes over 2 s
            // gives 5120. Equal timestamps make the divisor 0.
            txKBPerSecond = (long) ((txAllBytes - previousSample.txBytes) / timeSeconds);
            rxKBPerSecond = (long) ((rxAllBytes - previousSample.rxBytes) / timeSeconds);
        }
        // Replaced on every call, so each rate spans only the time since the last read.
        previousSample = currentSample;

        return new NetworkData(txKBPerSecond, rxKBPerSecond, txAllBytes, rxAllBytes);
    }

    @Override
    public NetworkData readFallback() {
        return new NetworkData();
    }

    public static final class NetworkSample {
        public final long txBytes;
        public final long rxBytes;
        public final long timeMillis;

        public NetworkSample(long txBytes, long rxBytes, long timeMillis) {
            this.txBytes = txBytes;
            this.rxBytes = rxBytes;
            this.timeMillis = timeMillis;
        }
    }
}
