/*
 * Gson object constructor that calls a stored constructor with no arguments on each construct
 * call, turning the checked reflection exceptions into unchecked ones.
 */
package app.reflect.factory;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ReflectiveConstructor implements ObjectConstructor<Object> {
    public final Constructor constructor;

    public ReflectiveConstructor(ConstructorConstructor base, Constructor constructor) {
        this.constructor = constructor;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object construct() {
        try {
            return constructor.newInstance();
        } catch (InstantiationException e) {
            // Raised, for example, when the constructor belongs to an abstract class.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // The target exception is attached instead of the wrapper, so the cause shows what the
            // constructor body itself threw.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args",
                    e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
