/*
 * Iterator that climbs a class hierarchy through a mutable holder, returning the current class and
 * replacing it with its superclass.
 */
package app.util;

import java.util.Iterator;

import org.apache.commons.lang3.mutable.MutableObject;

public final class SuperclassIterator implements Iterator<Class<?>> {
    public final MutableObject holder;

    public SuperclassIterator(MutableObject holder) {
        this.holder = holder;
    }

    @Override
    public boolean hasNext() {
        // Iteration ends once the holder holds null, which also happens at once if it started from
        // an interface or primitive.
        return holder.getValue() != null;
    }

    @Override
    public Class<?> next() {
        Class next = (Class)holder.getValue();
        // step up to the superclass; becomes null once past the root
        holder.setValue(next.getSuperclass());
        return next;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

}
