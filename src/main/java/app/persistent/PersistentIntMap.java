/*
 * Wraps a persistent tree map so that int keys can be stored in it. put returns this same wrapper
 * when the tree comes back unchanged by reference, so repeated identical puts allocate nothing.
 */
package app.persistent;

import org.jetbrains.annotations.NotNull;

public final class PersistentIntMap<V> {
    public final @NotNull PersistentTreeMap<V> root;

    public static final @NotNull PersistentIntMap<Object> empty = new PersistentIntMap<>(PersistentTreeMap.empty);

    public PersistentIntMap(PersistentTreeMap<V> root) {
        this.root = root;
    }

    public PersistentIntMap<V> put(int k, V v) {
        PersistentTreeMap<V> root1 = root.put(k, v);
        return root1 == root ? this : new PersistentIntMap<>(root1);
    }
}
