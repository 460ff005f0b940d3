/*
 * Bundles constant behaviours behind three shared instances: an easing curve parsed from a fixed
 * spline description, a two-argument predicate that always answers false, and a to-double function
 * that always yields zero. All three shared instances behave the same way, so any of them can be
 * used.
 */
package app.functional;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import org.apache.commons.lang3.function.FailableBiPredicate;
import org.apache.commons.lang3.function.FailableToDoubleFunction;

public final class FalsePredicate implements Interpolator, FailableBiPredicate,
        FailableToDoubleFunction {
    public static final FalsePredicate first = new FalsePredicate(0);
    public static final FalsePredicate second = new FalsePredicate(1);
    public static final FalsePredicate third = new FalsePredicate(2);


    public FalsePredicate(int kind) {
    }

    @Override
    public float getInterpolation(float input) {
        // Easing parses the spline string again on every call rather than keeping the built curve.
        return (float) Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(input);
    }

    @Override
    public boolean test(Object arg1, Object arg2) {
        return false;
    }

    @Override
    public double applyAsDouble(Object arg1) {
        return 0.0;
    }

}
