/*
 * Releases a one-shot latch on the first outcome a task reports, whether success, failure or
 * cancel, so a thread waiting on the latch wakes for any result; later calls leave the count at
 * zero.
 */
package tasks.impl;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.zzac;

import java.util.concurrent.CountDownLatch;

public final class TaskCountDownListener implements TaskListener {

    public final CountDownLatch latch = new CountDownLatch(1);

    public TaskCountDownListener(zzac task) { }

    @Override
    public final void onSuccess(Object result) {
        latch.countDown();
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        latch.countDown();
    }

    @Override
    public final void onCanceled() {
        latch.countDown();
    }
}
