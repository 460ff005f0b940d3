/*
 * Supplies one shared double predicate that accepts every value, NaN and infinities included; its
 * and, negate and or combinators are built by f_2 from this instance.
 */
package util.functional;

import org.apache.commons.lang3.function.FailableDoublePredicate;
import org.apache.commons.lang3.function.f_2;

public final class AlwaysTrueDoublePredicate implements FailableDoublePredicate {

    public static final AlwaysTrueDoublePredicate INSTANCE = new AlwaysTrueDoublePredicate();

    @Override
    public FailableDoublePredicate and(FailableDoublePredicate predicate) {
        return f_2.a(this, predicate);
    }

    @Override
    public FailableDoublePredicate negate() {
        return f_2.b(this);
    }

    @Override
    public FailableDoublePredicate or(FailableDoublePredicate predicate) {
        return f_2.c(this, predicate);
    }

    @Override
    public boolean test(double note) {
        return true;
    }
}
