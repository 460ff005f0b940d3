/*
 * Picker settings with defaults for every field; @JvmOverloads lets Java callers omit trailing
 * arguments, and each instance gets its own list.
 */
package com.bratanor.hyperinutils.helpers

data class PickerData @JvmOverloads constructor(
    val minDisplayNumber: Int = 0,
    val numItems: Int = 10,
    val reverseValues: Boolean = false,
    val initialIndex: Int = 0,
    val wrapValues: Boolean = false,
    val weight: Float = 1f,
    val displayValues: MutableList<String> = ArrayList(),
    val smallPadding: Boolean = false,
    val title: String? = null
)
