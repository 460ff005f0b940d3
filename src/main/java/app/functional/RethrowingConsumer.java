/*
 * Pairs a predicate that rejects every argument with a consumer that rethrows the Throwable it
 * receives, plus a linear easing curve. The three shared instances behave the same way and can be
 * used interchangeably.
 */
package app.functional;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailablePredicate;
import org.jetbrains.annotations.NotNull;

public final class RethrowingConsumer implements Interpolator,
        FailableConsumer, FailablePredicate {
    public static final RethrowingConsumer first = new RethrowingConsumer(0);
    public static final RethrowingConsumer second = new RethrowingConsumer(1);
    public static final RethrowingConsumer third = new RethrowingConsumer(2);


    public RethrowingConsumer(int kind) {
    }

    @Override
    public float getInterpolation(float input) {
        return (float) Easing.getInterpolator("linear").get(input);
    }

    @Override
    public boolean test(@NotNull Object ignored) {
        return false;
    }

    @Override
    public void accept(Object arg) {
        // Failable.rethrow throws the given Throwable as an unchecked exception, so accept never
        // returns normally. An argument that is not a Throwable fails the cast with
        // ClassCastException instead.
        Failable.rethrow((Throwable) arg);
    }

}
