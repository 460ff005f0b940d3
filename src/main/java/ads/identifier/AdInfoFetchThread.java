/*
 * Runs a watchdog thread that starts itself when constructed and waits up to timeoutMillis on a
 * one-shot latch. If the wait ends without a count-down, it calls zza() on the client if the
 * client is still reachable, then sets disconnected. Counting the latch down before the timeout
 * ends the thread without touching the client.
 */
package ads.identifier;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
public final class AdInfoFetchThread extends Thread {
    /**
     * Weak, so the watchdog does not keep the client alive; once the reference is cleared, the
     * zza() call is skipped.
     */
    public final WeakReference<AdvertisingIdClient> clientReference;
    public final long timeoutMillis;
    public final CountDownLatch latch = new CountDownLatch(1);
    public boolean disconnected = false;

    public AdInfoFetchThread(AdvertisingIdClient clientLatch, long milliseconds) {
        this.clientReference = new WeakReference<AdvertisingIdClient>(clientLatch);
        this.timeoutMillis = milliseconds;
        // Starting in the constructor means the timeout is measured from the moment the object
        // exists.
        this.start();
    }

    // Releases the client if the latch is not counted down before the timeout.
    @Override
    public final void run() {
        try {
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient clientRef = this.clientReference.get();
                if (clientRef != null) {
                    clientRef.zza();
                    this.disconnected = true;
                }
            }
        } catch (InterruptedException e) {
            // An interrupted wait takes the same path as a timeout.
            AdvertisingIdClient clientRef = this.clientReference.get();
            if (clientRef != null) {
                clientRef.zza();
                this.disconnected = true;
            }
        }

    }
}
