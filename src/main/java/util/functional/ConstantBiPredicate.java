/*
 * Supplies shared instances usable wherever a FailableBiPredicate or FailableToIntBiFunction is
 * expected; the and, negate and or combinators are built by c_2 from this instance.
 */
package util.functional;

import org.apache.commons.lang3.function.FailableBiPredicate;
import org.apache.commons.lang3.function.FailableToIntBiFunction;
import org.apache.commons.lang3.function.c_2;

/**
 * Bi-predicate that always tests true and bi-function that always yields 0.
 */
public final class ConstantBiPredicate implements FailableBiPredicate, FailableToIntBiFunction {

    public static final ConstantBiPredicate INSTANCE_TRUE = new ConstantBiPredicate(0);
    public static final ConstantBiPredicate INSTANCE_ZERO = new ConstantBiPredicate(1);

    public ConstantBiPredicate(int kind) {
    }

    @Override
    public FailableBiPredicate and(FailableBiPredicate predicate) {
        return c_2.a(this, predicate);
    }

    @Override
    public int applyAsInt(Object comparator, Object note) {
        // Returns 0 for any pair, nulls included.
        return 0;
    }

    @Override
    public FailableBiPredicate negate() {
        return c_2.b(this);
    }

    @Override
    public FailableBiPredicate or(FailableBiPredicate predicate) {
        return c_2.c(this, predicate);
    }

    @Override
    public boolean test(Object comparator, Object note) {
        // Both arguments are ignored, so nulls are accepted and the test never throws.
        return true;
    }
}
