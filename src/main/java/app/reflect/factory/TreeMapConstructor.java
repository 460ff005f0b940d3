/*
 * Gson object constructor that returns a new, empty TreeMap on each construct call; with no
 * comparator, keys follow their natural ordering.
 */
package app.reflect.factory;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.TreeMap;

/**
 * Construct an object for {@link TreeMap}
 */
public class TreeMapConstructor implements ObjectConstructor<Object> {
    public TreeMapConstructor(ConstructorConstructor base) {}

    @Override
    public Object construct() {
        return new TreeMap<>();
    }
}
