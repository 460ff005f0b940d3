/*
 * Gson object constructor that returns a new, empty LinkedList on each construct call; the
 * ConstructorConstructor argument is ignored.
 */
package app.reflect.factory;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedList;

/**
 *  Construct an object for {@link LinkedList}
 */
public class LinkedListConstructor implements ObjectConstructor<Object> {
    public LinkedListConstructor(ConstructorConstructor base) {}

    @Override
    public Object construct() {
        return new LinkedList<>();
    }
}
