/*
 * Converts a list to an array. An array with exactly list.size() slots is created reflectively
 * from the wrapped collector, and because it is large enough, List.toArray fills it and returns
 * that same array instead of allocating a new one.
 */
package app.streams;

import java.lang.reflect.Array;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.stream.Streams;
import org.jetbrains.annotations.NotNull;

public final class ListToArrayFunction implements Function<List<Object>, Object[]> {
    public final @NotNull Streams.ArrayCollector<?> collector;

    public ListToArrayFunction(@NotNull Streams.ArrayCollector<?> collector) {
        this.collector = collector;
    }

    @Override
    public Object[] apply(@NotNull List<Object> list) {
        return list.toArray((Object[]) Array.newInstance(collector.a, list.size()));
    }
}
