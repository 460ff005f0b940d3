/*
 * Collects characters into a TreeSet, sorted and without duplicates.
 */
package app.text

import java.util.SortedSet
import java.util.TreeSet

fun CharSequence.toSortedSet(): SortedSet<Char> {
    return toCollection(TreeSet())
}
