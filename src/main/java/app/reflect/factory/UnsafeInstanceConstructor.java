/*
 * Gson fallback object constructor that allocates rawType through UnsafeAllocator without running
 * any constructor or field initializer, so fields hold defaults such as null, 0 or false. The
 * allocator is obtained once per instance and reused, and genericType appears only in the error
 * message.
 */
package app.reflect.factory;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Type;

/**
 * Fallback constructor to create an object without invoking the constructor.
 */
public class UnsafeInstanceConstructor implements ObjectConstructor<Object> {
    public final Class rawType;
    public final Type genericType;
    public final UnsafeAllocator allocator;

    public UnsafeInstanceConstructor(ConstructorConstructor base, Class rawType, Type genericType) {
        this.rawType = rawType;
        this.genericType = genericType;
        allocator = UnsafeAllocator.create();
    }

    @Override
    public Object construct() {
        try {
            return allocator.newInstance(rawType);
        } catch (Exception e) {
            // Every exception from allocation is wrapped, so callers see one RuntimeException that
            // names the generic type.
            throw new RuntimeException("Unable to invoke no-args constructor for " + genericType + ". "
                    + "Register an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }
}
