/*
 * Static helpers for composing a TriFunction with a Function: andThen builds an
 * AndThenTriFunction, and andThenApply applies the three-argument function, then passes its result
 * to the one-argument function.
 */
package util.functional;

import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.lang3.function.TriFunction;

import compose.AndThenTriFunction;

public final class TriFunctions {

    public static Object andThenDelegate(TriFunction functionR, Function functionT, Object noteU, Object noteV, Object noteR) {
        return andThenApply(functionR, functionT, noteU, noteV, noteR);
    }

    public static TriFunction andThen(TriFunction functionR, Function functionT) {
        // A null functionT fails here with NullPointerException, when the functions are composed
        // rather than when the composition is first used.
        Objects.requireNonNull(functionT);
        return new AndThenTriFunction(functionR, functionT);
    }

    public static Object andThenApply(TriFunction functionR, Function functionT, Object noteU, Object noteV, Object noteR) {
        // For example, a TriFunction that sums its arguments followed by a Function that doubles,
        // given 1, 2 and 3, yields 6 and then 12.
        return functionT.apply(functionR.apply(noteU, noteV, noteR));
    }
}
