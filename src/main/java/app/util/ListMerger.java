/*
 * Combiner that merges two lists by appending the right list onto the left and returning the left.
 */
package app.util;

import java.util.List;
import java.util.Set;
import java.util.function.BinaryOperator;
import java.util.stream.Collector;

import org.apache.commons.lang3.Streams;

public final class ListMerger implements BinaryOperator<List> {
    public static final ListMerger INSTANCE = new ListMerger();

    @Override
    public final List apply(List left, List right) {
        Set<Collector.Characteristics> characteristics = Streams.ArrayCollector.characteristics;
        // Mutates left in place, so the left list must be modifiable.
        left.addAll(right);
        return left;
    }

}
