package com.bratanor.hyperinutils.helpers

import com.bratanor.hyperinutils.interfaces.LocalizedSorter
import com.bratanor.hyperinutils.models.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SortersTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun stores(vararg names: String) = names.map { Store().apply { name = it } }

    private fun labels(entries: List<Any>) =
        entries.map { if (it is LocalizedSorter.SeparatorKey) "[${it.key}]" else (it as Store).name }

    @Test
    fun storesAreSortedAlphabeticallyUnderTheirInitials() {
        // Case is ignored within a letter, and names starting with a digit go under # ahead of the
        // letters.
        val sorted = AlphabeticalSorter(context).sortAndAddKeys(stores("zara", "8-bit", "Apple", "avec", "Zoo"))

        assertEquals(listOf("[#]", "8-bit", "[A]", "Apple", "avec", "[Z]", "zara", "Zoo"), labels(sorted))
    }

    @Test
    fun chineseNamesAreGroupedByStrokeCount() {
        // 大 and 山 have 3 strokes, 人 has 2; names that are not ideographs come last under "#".
        val sorted = StrokeSorter(context).sortAndAddKeys(stores("山", "Lindex", "人", "大"))

        // Within a stroke group, 山 stays before 大 as in the input.
        assertEquals(listOf("[2-划]", "人", "[3-划]", "山", "大", "[#]", "Lindex"), labels(sorted))
    }
}
