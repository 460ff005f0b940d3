/*
 * Gson object constructor that returns a new, empty LinkedTreeMap from Gson's internal package on
 * each construct call; the ConstructorConstructor argument is ignored.
 */
package app.reflect.factory;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

/**
 * Construct an object for {@link LinkedTreeMap}
 */
public class LinkedTreeMapConstructor implements ObjectConstructor<Object> {
    public LinkedTreeMapConstructor(ConstructorConstructor base) {}

    @Override
    public Object construct() {
        return new LinkedTreeMap<>();
    }
}
