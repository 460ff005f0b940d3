/*
 * Acts as a coroutine continuation that a thread can wait on: resumeWith stores the boxed outcome
 * under this object's lock and wakes every thread waiting on its monitor. The empty context
 * attaches no dispatcher or job.
 */
package app.reflection;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BlockingContinuation implements Continuation<Unit> {
    public @Nullable Result<Unit> result;

    @Override
    public @NotNull CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(@NotNull Object result) {
        synchronized(this) {
            this.result = Result.box_impl(result);
            notifyAll();
        }
    }
}
