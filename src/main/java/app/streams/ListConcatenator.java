/*
 * Serves as a BinaryOperator that merges two lists by appending the second to the first and
 * returning the first. list1 is mutated, so it must be modifiable, and any other reference to it
 * sees the change.
 */
package app.streams;

import java.util.List;
import java.util.Set;
import java.util.function.BinaryOperator;
import java.util.stream.Collector;

import org.apache.commons.lang3.stream.Streams;
import org.jetbrains.annotations.NotNull;

public final class ListConcatenator implements BinaryOperator<List<Object>> {
    public static final @NotNull ListConcatenator instance = new ListConcatenator();

    @Override
    public List<Object> apply(@NotNull List<Object> list1, List<Object> list2) {
        Set<Collector.Characteristics> characteristics = Streams.ArrayCollector.b;
        list1.addAll(list2);
        return list1;
    }
}
