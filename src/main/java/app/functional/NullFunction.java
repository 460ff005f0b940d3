/*
 * Supplies constant defaults for two-argument functions: apply always returns null and
 * applyAsDouble always returns 0.0, whatever the arguments, while the interpolator follows the
 * overshoot curve. The three shared instances behave the same way, so any of them can be passed
 * where such a default is expected.
 */
package app.functional;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableToDoubleBiFunction;

public final class NullFunction implements Interpolator, FailableBiFunction,
        FailableToDoubleBiFunction {
    public static final NullFunction first = new NullFunction(0);
    public static final NullFunction second = new NullFunction(1);
    public static final NullFunction third = new NullFunction(2);

    public NullFunction(int kind) {
    }

    @Override
    public float getInterpolation(float input) {
        return (float) Easing.getInterpolator("overshoot").get(input);
    }

    @Override
    public Object apply(Object arg1, Object arg2) {
        return null;
    }

    @Override
    public double applyAsDouble(Object arg1, Object arg2) {
        return 0.0;
    }

}
