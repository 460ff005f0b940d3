/*
 * Gson object constructor that returns a new, empty ArrayList on each construct call; the
 * ConstructorConstructor argument is ignored.
 */
package app.reflect.factory;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;

/**
 *  Construct an object for {@link ArrayList}
 */
public class ArrayListConstructor implements ObjectConstructor<Object> {
    public ArrayListConstructor(ConstructorConstructor base) {}

    @Override
    public Object construct() {
        return new ArrayList<>();
    }
}
