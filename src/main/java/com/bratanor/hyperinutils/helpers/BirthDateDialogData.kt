/*
 * Bundles a context with the current value, title and button texts; @JvmOverloads gives Java
 * callers shorter constructors.
 */
package com.bratanor.hyperinutils.helpers

import android.content.Context
import kotlin.jvm.JvmOverloads

data class BirthDateDialogData @JvmOverloads constructor(
    val context: Context,
    val currentValue: String = "",
    val title: String? = "",
    val positiveText: String = "",
    val negativeText: String = "")
