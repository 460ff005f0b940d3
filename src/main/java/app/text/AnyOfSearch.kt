/*
 * Finds the earliest delimiter match from startIndex and returns its index with the matched
 * delimiter's length, or null.
 */
package app.text

import kotlin.text.findAnyOf

class AnyOfSearch(private val delimiters: List<String>,
                  private val ignoreCase: Boolean
) : Function2<CharSequence, Int, Pair<Int, Int>?> {

    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        return sequence.findAnyOf(delimiters, startIndex, ignoreCase)
            ?.let { Pair(it.first, it.second.length) }
    }
}
