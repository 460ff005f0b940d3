/*
 * Executes commands on the Android main thread by posting them to a handler bound to the main
 * looper.
 */
package tasks.impl;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.tasks.zza;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final Handler handler;

    public MainThreadExecutor() {
        handler = new zza(Looper.getMainLooper());
    }

    @Override
    public final void execute(@NonNull Runnable command) {
        // post only queues the command, so execute returns before the command runs, even on the
        // main thread.
        handler.post(command);
    }
}
