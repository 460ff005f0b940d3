/*
 * Supplies permissive defaults: test accepts every argument by returning true, the two-argument
 * consumer discards both inputs, and the interpolator follows the anticipate curve. All three
 * shared instances behave the same, so they can be used interchangeably wherever an accept-all
 * filter or a do-nothing consumer is needed.
 */
package app.functional;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.function.FailablePredicate;
import org.jetbrains.annotations.NotNull;

public final class PassThroughPredicate implements Interpolator,
        FailableBiConsumer, FailablePredicate {
    public static final PassThroughPredicate first = new PassThroughPredicate(0);
    public static final PassThroughPredicate second = new PassThroughPredicate(1);
    public static final PassThroughPredicate third = new PassThroughPredicate(2);


    public PassThroughPredicate(int kind) {
    }

    @Override
    public float getInterpolation(float input) {
        return (float) Easing.getInterpolator("anticipate").get(input);
    }

    @Override
    public boolean test(@NotNull Object ignored) {
        return true;
    }

    @Override
    public void accept(Object t, Object u) {

    }

}
