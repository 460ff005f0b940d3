/*
 * Describes one menu entry as an icon resource, a label and a mutable selected flag. The flag
 * chooses the background, tint, elevation and size. Sizes derive from the screen width in dp, so a
 * 400 dp wide screen gives a small size of 72, a large size of 92 and a selected full width of
 * 122.
 */
package com.bratanor.lannorio.data

import android.content.res.Resources
import android.util.DisplayMetrics

import com.bratanor.lannorio.R

data class MenuItem(
        val iconRes: Int,
        val text: String,
) {

    /**
     * Not a constructor property, so the data-class equals and hashCode ignore it.
     */
    var selected = false

    private val displayMetrics: DisplayMetrics by lazy {
        Resources.getSystem().displayMetrics
    }

    private val screenWidthInDp: Int by lazy {
        (displayMetrics.widthPixels / displayMetrics.density).toInt()
    }

    private val smallSize: Int by lazy {
        (screenWidthInDp * 0.18).toInt()
    }

    private val largeSize: Int by lazy {
        smallSize + 20
    }

    fun bgRes(): Int = if (selected) R.drawable.citycon_menu_bg_selected else R.drawable.citycon_menu_bg

    fun iconTintColor(): Int = if (selected) R.color.tint_color else android.R.color.black

    fun elevation(): Int = if (selected) 10 else 5

    fun size(): Int = if (selected) largeSize else smallSize

    fun fullWidth(): Int = size() + 30
}
