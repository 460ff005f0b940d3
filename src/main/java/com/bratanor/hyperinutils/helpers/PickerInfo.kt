/*
 * Holds a picker's index-to-label map and the view id that locates it.
 */
package com.bratanor.hyperinutils.helpers

data class PickerInfo(val mappedDisplayValues: Map<Int, String>, val id: Int)
