/*
 * Gson object constructor that returns a new, empty TreeSet on each construct call; with no
 * comparator, elements follow their natural ordering.
 */
package app.reflect.factory;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.TreeSet;

/**
 *  Construct an object for {@link TreeSet}
 */
public class TreeSetConstructor implements ObjectConstructor<Object> {
    public TreeSetConstructor(ConstructorConstructor base) {}

    @Override
    public Object construct() {
        return new TreeSet<>();
    }
}
