/*
 * Supplies one shared function that maps every double, NaN included, to 0 and never throws.
 */
package util.functional;

import org.apache.commons.lang3.function.FailableDoubleToIntFunction;

public final class ZeroDoubleToIntFunction implements FailableDoubleToIntFunction {

    public static final ZeroDoubleToIntFunction INSTANCE = new ZeroDoubleToIntFunction();

    @Override
    public int applyAsInt(double note) {
        return 0;
    }
}
