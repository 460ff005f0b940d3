/*
 * Turns a list into an array typed by the wrapped collector's element type.
 */
package app.util;

import java.lang.reflect.Array;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.Streams;

public final class ArrayConverter<O> implements Function<List<O>, O[]> {
    public final Streams.ArrayCollector<O> component;

    public final O[] apply(List<O> list) {
        // The array is sized to the list, so toArray fills it in place; an empty list yields a
        // zero-length array.
        return list.toArray((O[]) Array.newInstance(this.component.elementType, list.size()));
    }


    public ArrayConverter(Streams.ArrayCollector<O> component) {
        this.component = component;
    }
}
