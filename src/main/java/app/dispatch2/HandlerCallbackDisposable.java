/*
 * Cancels a posted runnable: dispose() calls removeCallbacks on the context's field a with the
 * stored runnable, so that reference must be the exact instance that was posted.
 */
package app.dispatch2;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerCallbackDisposable implements DisposableHandle {
    public final HandlerContext context;

    public final Runnable callback;

    @Override
    public final void dispose() {
        context.a.removeCallbacks(callback);
    }

    public HandlerCallbackDisposable(HandlerContext handlerContext,
                                     Runnable runnable) {
        this.context = handlerContext;
        this.callback = runnable;
    }
}
