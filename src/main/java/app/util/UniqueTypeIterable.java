/*
 * Iterable that wraps a class sequence so each iteration also yields the interfaces of those
 * classes, without repeating an interface already returned.
 */
package app.util;

import java.util.HashSet;
import java.util.Iterator;

import org.apache.commons.lang3.ClassUtils;

public final class UniqueTypeIterable implements Iterable<Class<?>> {
    public final Iterable<Class<?>> source;

    public final Iterator<Class<?>> iterator() {
        Iterable<Class<?>> source = this.source;
        char separator = ClassUtils.PACKAGE_SEPARATOR_CHAR;
        // A fresh seen set for each iterator keeps separate iterations independent.
        HashSet<Class<?>> seen = new HashSet<>();
        Iterator<Class<?>> iterator = source.iterator();
        return new InterfaceIterator(iterator, seen);
    }

    public UniqueTypeIterable(Iterable<Class<?>> source) {
        this.source = source;
    }
}
