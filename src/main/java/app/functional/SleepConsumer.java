/*
 * Groups callbacks behind five shared instances. They provide a standard easing curve, a function
 * that returns a SQLite statement's single string result, a continuation that turns a Remote
 * Config container into a completed null task, an object-double consumer that does nothing, and a
 * two-argument consumer that pauses the calling thread. Every shared instance behaves the same
 * way.
 */
package app.functional;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.function.FailableObjDoubleConsumer;
import org.jetbrains.annotations.NotNull;

public final class SleepConsumer implements Interpolator, Function,
        SuccessContinuation, FailableBiConsumer, FailableObjDoubleConsumer {
    public static final SleepConsumer first = new SleepConsumer(0);
    public static final SleepConsumer second = new SleepConsumer(1);
    public static final SleepConsumer third = new SleepConsumer(2);
    public static final SleepConsumer fourth = new SleepConsumer(3);
    public static final SleepConsumer fifth = new SleepConsumer(4);

    public SleepConsumer(int kind) {
    }

    @Override
    public float getInterpolation(float input) {
        return (float) Easing.getInterpolator("standard").get(input);
    }

    @Override
    public Object apply(Object request) {
        // simpleQueryForString returns the first column of the first result row as a String; the
        // request must be a SupportSQLiteStatement.
        return ((SupportSQLiteStatement)request).simpleQueryForString();
    }

    @Override
    public Task then(@NotNull Object o) {
        ConfigContainer container = (ConfigContainer) o;
        return Tasks.forResult(null);
    }

    @Override
    public void accept(Object o, double d) {

    }

    @Override
    public void accept(Object millis, Object nanos) throws InterruptedException {
        // The first argument must be a Long of milliseconds and the second an Integer of
        // nanoseconds from 0 to 999999, as Thread.sleep requires. A negative or out-of-range value
        // raises IllegalArgumentException, a null one raises NullPointerException on unboxing, and
        // an interrupt surfaces as the declared InterruptedException.
        Thread.sleep((Long) millis, (Integer) nanos);
    }
}
