/*
 * Gson object constructor that returns a new, empty LinkedHashMap, which keeps insertion order, on
 * each construct call; the ConstructorConstructor argument is ignored.
 */
package app.reflect.factory;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashMap;

/**
 * Construct an object for {@link LinkedHashMap}
 */
public class LinkedHashMapConstructor implements ObjectConstructor<Object> {
    public LinkedHashMapConstructor(ConstructorConstructor base) {}

    @Override
    public Object construct() {
        return new LinkedHashMap<>();
    }
}
