/*
 * Gson object constructor that returns a new, empty LinkedHashSet, which keeps insertion order, on
 * each construct call; the ConstructorConstructor argument is ignored.
 */
package app.reflect.factory;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashSet;

/**
 * Construct an object for {@link LinkedHashSet}
 */
public class LinkedHashSetConstructor implements ObjectConstructor<Object> {
    public LinkedHashSetConstructor(ConstructorConstructor base) {}

    @Override
    public Object construct() {
        return new LinkedHashSet<>();
    }
}
