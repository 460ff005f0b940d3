/*
 * When its frame comes, doFrame resumes the waiting continuation with the frame time in
 * nanoseconds. It does this through resumeUndispatched, passing Dispatchers.getMain() as the
 * dispatcher. A Choreographer frame callback fires once for each time it is posted.
 */
package app.dispatch2;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class FrameContinuationCallback implements Choreographer.FrameCallback {

    public final CancellableContinuation continuation;

    @Override
    public final void doFrame(long frameTimeNanos) {
        HandlerDispatcher dispatcher = HandlerDispatcherKt.Main;
        continuation.resumeUndispatched(
                Dispatchers.getMain(), frameTimeNanos);
    }
    public FrameContinuationCallback(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }
}
