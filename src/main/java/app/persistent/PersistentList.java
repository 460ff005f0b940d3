/*
 * Implements an immutable singly linked list in which each node stores one element, a tail and the
 * count of nodes reachable from it. The empty sentinel has size 0 with a null head and tail.
 * Removal rebuilds only the nodes in front of the removed element and shares the rest, returning
 * the same list when nothing matched. Iteration walks tail links until it reaches a node of size
 * 0.
 */
package app.persistent;

import android.support.v4.media.g_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PersistentList<E> implements Iterable<E> {
    public final int size;
    public final @Nullable E head;
    public final @Nullable PersistentList<E> tail;

    public static final @NotNull PersistentList<Object> empty = new PersistentList<>();

    public PersistentList(E head, PersistentList<E> tail) {
        this.head = head;
        this.tail = tail;
        // Size is computed once from the tail, so the tail must be non-null; building on the empty
        // sentinel gives size 1.
        this.size = tail.size + 1;
    }

    public PersistentList(){
        this.size = 0;
        this.head = null;
        this.tail = null;
    }

    // Removes the first element equal to the one found at index n.
    public PersistentList<E> removeAt(int n) {
        if (n < 0 || n > size) {
            throw new IndexOutOfBoundsException();
        }
        @Nullable E element;
        try {
            // A NoSuchElementException raised during the walk is turned into an
            // IndexOutOfBoundsException whose message is built from the index.
            element = nodeAt(n).head;
        } catch (NoSuchElementException ignored) {
            throw new IndexOutOfBoundsException(g_2.a("Index: ", n));
        }
        return removeElement(element);
    }

    public final PersistentList<E> removeElement(Object element) {
        if (size == 0) {
            return this;
        }
        // equals is called on the stored head, and a match drops just this node by returning its
        // tail. For example, removing 2 from [1,2,3] yields a new node 1 on top of the shared node
        // 3.
        if (head.equals(element)) {
            return tail;
        }
        PersistentList<E> tl = tail.removeElement(element);
        // An unchanged tail means nothing matched further down, so the original node is returned
        // and callers can detect a no-op by reference.
        if (tl == tail) {
            return this;
        }
        return new PersistentList<>(head, tl);
    }

    public final PersistentList<E> nodeAt(int n) {
        if (n < 0 || n > size) {
            throw new IndexOutOfBoundsException();
        }
        // Each step follows one tail link and lowers n by one, so reaching index n takes n
        // recursive calls.
        if (n == 0) {
            return this;
        }
        return tail.nodeAt(n - 1);
    }

    @Override
    public @NotNull Iterator<E> iterator() {
        return new PersistentListIterator<>(nodeAt(0));
    }

    public static class PersistentListIterator<E> implements Iterator<E> {
        public PersistentList<E> node;

        public PersistentListIterator(PersistentList<E> node) {
            this.node = node;
        }

        @Override
        public boolean hasNext() {
            // Size 0 marks the sentinel at the end of the chain, so iteration stops there without
            // visiting its null head.
            return node.size > 0;
        }

        @Override
        public E next() {
            PersistentList<E> node = this.node;
            E result = node.head;
            this.node = node.tail;
            return result;
        }

        @Override
        public void remove() {
            // The list is immutable, so removal through the iterator is refused.
            throw new UnsupportedOperationException();
        }
    }
}
