/*
 * Iterable over a class and then each of its superclasses up to the root; each call to iterator
 * starts again from the stored type.
 */
package app.util;

import java.util.Iterator;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.mutable.MutableObject;

public final class ClassHierarchyIterable implements Iterable<Class<?>> {
    public final Class<?> type;

    public final Iterator<Class<?>> iterator() {
        Class<?> type = this.type;
        char separator = ClassUtils.PACKAGE_SEPARATOR_CHAR;
        // Each iterator gets its own holder, so separate iterations do not disturb each other.
        MutableObject<Class<?>> holder = new MutableObject<>(type);
        return new SuperclassIterator(holder);
    }

    public ClassHierarchyIterable(Class<?> type) {
        this.type = type;
    }
}
