/*
 * Stores values in an immutable binary search tree in which each update copies the nodes along the
 * path to the change and shares untouched subtrees. The empty sentinel, with size 0 and null
 * children, serves as every leaf. Each node caches its subtree size so that balance can compare
 * subtree weights. put and remove descend by subtracting each node's key, then rebuild the path
 * through replaceChildren, which calls balance. remove also uses minOffset, get and withKey to
 * lift a successor into a deleted node's place.
 */
package app.persistent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
Keys are stored relative to the parent node: a node's absolute key is its parent's
        absolute key plus its own key, so each step down the tree passes on k - key.
        Inserts and removals keep the tree weight-balanced.
*/
public final class PersistentTreeMap<V> {
    public final int size;
    /**
     * For example, a root with key 10 whose left child has key -4 holds absolute key 6 at that
     * child.
     */
    public final long key;
    public final @Nullable V value;
    public final @Nullable PersistentTreeMap<V> left;
    public final @Nullable PersistentTreeMap<V> right;

    public static final @NotNull PersistentTreeMap<Object> empty = new PersistentTreeMap<>();

    public PersistentTreeMap(long key, V value, PersistentTreeMap<V> left, PersistentTreeMap<V> right) {
        this.key = key;
        this.value = value;
        this.left = left;
        this.right = right;
        // Both children must be non-null, at least the empty sentinel, since their sizes are read
        // here.
        this.size = left.size + 1 + right.size;
    }

    public PersistentTreeMap(){
        this.size = 0;
        this.key = 0;
        this.value = null;
        this.left = null;
        this.right = null;
    }

    // Weight-balancing rules
    public static <V> PersistentTreeMap<V> balance
    (long key, V value, PersistentTreeMap<V> left1, PersistentTreeMap<V> right1) {
        // Rotations are considered only when the two children hold more than one node between
        // them; smaller nodes are rebuilt as they are.
        if (left1.size + right1.size > 1) {
            // With an empty right side, any left side of two or more nodes triggers this, since 5
            // * 0 is 0.
            if (left1.size >= 5 *  right1.size) { // rotate right
                PersistentTreeMap<V> left2 = left1.left;
                PersistentTreeMap<V> right2 = left1.right;
                // A single rotation is chosen when the inner grandchild is lighter than twice the
                // outer one. For example, a left side of 5 split 3 and 1 gives 1 < 6, so left1
                // rises.
                if (right2.size < 2 * left2.size) {
                    // left1 becomes the root at absolute offset key + left1.key, and the old root
                    // goes below it at -left1.key. right2 moves under the old root and gets
                    // left1.key added. For example, with root 10, left1 -4 (absolute 6) and right2
                    // +1 (absolute 7), the new root is 6, the old root is +4 and right2 is -3, so
                    // every absolute key stays the same.
                    return new PersistentTreeMap<>(left1.key + key, left1.value, left2,
                            new PersistentTreeMap<>(-left1.key, value, right2.withKey(right2.key + left1.key), right1));
                } else { // first rotate left, then right
                    // right2 rises to the root, and each subtree that moves gets the keys of the
                    // nodes it no longer sits under added, which keeps its absolute key unchanged.
                    PersistentTreeMap<V> left3 = right2.left;
                    PersistentTreeMap<V> right3 = right2.right;
                    return new PersistentTreeMap<>(left1.key + right2.key + key, right2.value,
                            new PersistentTreeMap<>(-right2.key, left1.value, left2, left3.withKey(left3.key + right2.key)),
                            new PersistentTreeMap<>(-left1.key - right2.key, value, right3.withKey(right3.key + right2.key + left1.key), right1));
                }
            }
            // Mirror image of the left-heavy case; an empty left side with two or more nodes on
            // the right always rotates.
            if (right1.size >= 5 *  left1.size) { // rotate left
                PersistentTreeMap<V> left2 = right1.left;
                PersistentTreeMap<V> right2 = right1.right;
                if (left2.size < 2 * right2.size) {
                    return new PersistentTreeMap<>(right1.key + key, right1.value,
                            new PersistentTreeMap<>(-right1.key, value, left1, left2.withKey(left2.key + right1.key)),
                            right2);
                } else { // first rotate right, then left
                    PersistentTreeMap<V> left3 = left2.left;
                    PersistentTreeMap<V> right3 = left2.right;
                    return new PersistentTreeMap<>(left2.key + right1.key + key, left2.value,
                            new PersistentTreeMap<>(-left2.key - right1.key, value, left1, left3.withKey(left3.key + left2.key + right1.key)),
                            new PersistentTreeMap<>(-left2.key, right1.value, right3.withKey(right3.key + left2.key), right2));
                }
            }
        }
        // The node is balanced or too small to rotate, so it is rebuilt with the given children
        // unchanged.
        return new PersistentTreeMap<>(key, value, left1, right1);
    }

    public @Nullable V get(long k) {
        if (size == 0) {
            return null; // empty map
        }
        // The search key stays relative to the child; for example, looking up 6 under root 10 asks
        // the left child for -4.
        if (k < key) {
            return left.get(k - key);
        }
        if (k > key) {
            return right.get(k - key);
        }
        return value;
    }

    /**
     * Sums keys down the leftmost path, so the result is the subtree's smallest key relative to
     * this node's parent. It must not be called on the empty sentinel, whose left is null.
     */
    public final long minOffset() {
        if (left.size == 0) {
            return key;
        }
        return key + left.minOffset();
    }

    public PersistentTreeMap<V> remove(long k) {
        if (size == 0) {
            return this; // empty map
        }
        if (k < key) {
            return replaceChildren(left.remove(k - key), right);
        }
        if (k > key) {
            return replaceChildren(left, right.remove(k - key));
        }
        // k == key, deleting root node
        if (left.size == 0) {
            // With no left child, the right child takes this node's place, and its key is rebased
            // onto the parent by adding this node's key; the next branch does the same for a lone
            // left child.
            return right.withKey(right.key + key);
        }
        PersistentTreeMap<V> r = right;
        if (r.size == 0) {
            return left.withKey(left.key + key);
        }
        long k1, k2;
        // the smallest key of the right subtree replaces the root
        k1 = r.left.size == 0 ? r.key : r.key + r.left.minOffset();
        // k1 is the successor's key relative to this node, and k2 is the same key relative to this
        // node's parent. For example, a node with key 10, a right child at +5 and that child's
        // left child at -2 gives k1 3 and k2 13.
        k2 = k1 + key;
        // k2 - key equals k1 again, which is the frame that right.get and right.remove expect for
        // keys below this node.
        @Nullable V value1 = right.get(k2 - key);
        PersistentTreeMap<V> newRight = right.remove(k2 - key);
        // Both children are rebased from this node's key to the successor's key k2 before balance
        // rebuilds the node, so their absolute keys are unchanged.
        return balance(k2, value1,
                left.withKey(left.key + key - k2),
                newRight.withKey(newRight.key + key - k2));
    }

    public PersistentTreeMap<V> put(long k, V v) {
        if (size == 0) {
            // The new leaf uses the sentinel for both children, and k is already relative to the
            // parent because of the subtractions on the way down.
            return new PersistentTreeMap<>(k, v, this, this); // empty map
        }
        if (k < key) {
            return replaceChildren(left.put(k - key, v), right);
        }
        if (k > key) {
            return replaceChildren(left, right.put(k - key, v));
        }
        // k == key, replacing the root node's value
        return v == value ? this : new PersistentTreeMap<>(k, v, left, right);
    }

    public final PersistentTreeMap<V> replaceChildren(PersistentTreeMap<V> l, PersistentTreeMap<V> r) {
        // When neither child changed by reference, this node is returned, so a put that stores the
        // same value reference travels back up as the original tree and PersistentIntMap can skip
        // making a new wrapper.
        return l == left && r == right ? this : balance(key, value, l, r);
    }

    public final PersistentTreeMap<V> withKey(long k) {
        // Rebasing the empty sentinel does nothing, so callers can pass empty children without
        // checking size. A changed key copies only this node and keeps its children, whose keys
        // stay relative to it.
        return size == 0 || k == key ? this : new PersistentTreeMap<>(k, value, left, right);
    }
}
