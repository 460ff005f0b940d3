/*
 * Holds a button's image id, text, color, target Activity class and a wrapper flag.
 */
package com.bratanor.hyperinutils.models

import android.app.Activity

data class MainViewButton(
    val imageId: Int,
    val text: String,
    val color: Int,
    val destination: Class<out Activity>,
    val usesWrapper: Boolean
)
