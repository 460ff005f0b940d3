/*
 * Iterator that yields each class from a base iterator, then the interfaces it reaches through
 * getInterfaces, directly or through parent interfaces, that are not yet in seen. Each call to
 * next either drains the pending queue or takes the next base class and refills pending from it.
 */
package app.util;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class InterfaceIterator implements Iterator<Class<?>> {
    public final Iterator<Class<?>> baseIterator;
    public final Set<Class<?>> seen;
    public Iterator<Class<?>> pending;

    public InterfaceIterator(Iterator<Class<?>> baseIterator, Set<Class<?>> seen) {
        this.baseIterator = baseIterator;
        this.seen = seen;
        this.pending = Collections.<Class<?>>emptySet().iterator();
    }

    /**
     * Walks the interface graph depth first; an interface already in seen is not added, but its
     * parents are still visited.
     */
    public final void collectInterfaces(Set<Class<?>> accumulator, Class<?> itf) {
        for (Class<?> parent : itf.getInterfaces()) {
            if (!seen.contains(parent)) {
                accumulator.add(parent);
            }
            collectInterfaces(accumulator, parent);
        }
    }

    @Override
    public boolean hasNext() {
        return pending.hasNext() || baseIterator.hasNext();
    }

    @Override
    public Class<?> next() {
        if (pending.hasNext()) {
            Class<?> nextClass = pending.next();
            // Interfaces join seen only when returned, so a later base class does not queue them
            // again.
            seen.add(nextClass);
            return nextClass;
        }

        Class<?> clazz = baseIterator.next();
        // LinkedHashSet drops interfaces reached by several paths while keeping their discovery
        // order.
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        collectInterfaces(interfaces, clazz);
        this.pending = interfaces.iterator();
        return clazz;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
