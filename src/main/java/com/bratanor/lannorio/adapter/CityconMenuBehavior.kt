/*
 * Drives a collapsing-header animation for an ImageView in a CoordinatorLayout, running each time
 * the AppBarLayout moves. From the app bar's position it derives a collapse fraction p. It uses p
 * to fade the unselected menu rows, move and shrink the selected row's icon toward the child, and
 * fade in a second toolbar image. Positions are measured once and cached in fields, and measured
 * again when the selected row's window x changes. When the selected row is not laid out, a
 * separate cached branch only grows the toolbar image.
 */
package com.bratanor.lannorio.adapter

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.bratanor.lannorio.R

import kotlin.math.max
import kotlin.math.min

@Suppress("NAME_SHADOWING")
class CityconMenuBehavior constructor(context: Context, attributeSet: AttributeSet) : CoordinatorLayout.Behavior<ImageView>(context, attributeSet) {

    /**
     * Converts the dp constants below into pixels.
     */
    val density = Resources.getSystem().displayMetrics.density
    /**
     * The visible app bar height is clamped to this value, so p reaches exactly 1 at full
     * collapse.
     */
    private val minHeight = 60 * density
    private val smallHeight = 40 * density
    /**
     * Range of p over which the unselected rows and the selected row's label fade out.
     */
    private val collapseStart = 0.3f
    private val collapseEnd = 0.5f
    /**
     * Splits p into two phases: the icon moves vertically while p goes from 0 to 0.3, then
     * horizontally and the rest of the way vertically from 0.3 to 1.
     */
    private val offsetRatio = 0.3f
    private val alphaStart = 0.1f
    private val alphaEnd = 0.6f
    private val shrinkStart = 0.3f
    private val shrinkEnd = 0.9f
    private val maxPadding = 10 * density

    /* collapse cache */
    private var iconX = 0
    private var iconY = 0
    private var iconHeight = 0

    /**
     * Captured on the first callback and treated as fixed from then on.
     */
    private var dependencyHeight = 0

    private var initialized = false
    private var positionCached = false
    private var collapsedCached = false

    private var scrollRange = 0f
    private var scaleRange = 0f

    /* translations */
    private var iconDx = 0f
    private var iconDy = 0f
    private var iconDyEnd = 0f
    private var lastIconWindowX = 0

    private var toolbarX = 0f
    private var toolbarY = 0f

    private var toolbarDy = 0
    private var toolbarDx = 0
    private var toolbarHeight = 0

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ImageView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    /**
     * Maps value linearly onto 0..1 between start and end and clamps the result, so progress(0.4,
     * 0.3, 0.5) is 0.5 and progress(0.2, 0.3, 0.5) is 0.
     */
    private fun progress(value: Float, start: Float, end: Float): Float {
        return max(0f, min(1f, (value - start) / (end - start)))
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ImageView, dependency: View): Boolean {
        if (behaviourBlocked) return false

        val recyclerView: RecyclerView = parent.findViewById(R.id.menuItemsView)
        val otherToolbarImage = parent.findViewById<ImageView>(R.id.other_toolbar_image)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Halts a user fling while the header moves, but leaves a programmatic smooth scroll
        // running.
        if (!layoutManager.isSmoothScrolling) recyclerView.stopScroll()

        var firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        val adapter = recyclerView.adapter as CityconMenuAdapter
        val selectedIndex = adapter.selectedItemPosition
        val size = adapter.realItemsSize

        // Adapter positions repeat every realItemsSize items, so this finds the first copy of the
        // selected index at or after firstVisible. With size 5 and firstVisible 12, mod is 2.
        // Selected index 1 gives diff 4 and selectedPos 16, while index 3 gives diff 1 and
        // selectedPos 13.
        val mod = firstVisible % size
        val diff = if (selectedIndex < mod) selectedIndex - mod + size else selectedIndex - mod
        val selectedPos = firstVisible + diff
        val selectedItem = layoutManager.findViewByPosition(selectedPos)

        if (!initialized) {
            dependencyHeight = dependency.height
            scrollRange = dependencyHeight - minHeight
            initialized = true
        }

        // dependency.y goes negative as the bar collapses. With a 600 px bar at density 3,
        // minHeight is 180 and scrollRange is 420, so y = -210 gives a height of 390 and p = 0.5.
        val rawHeight = dependency.y + dependencyHeight
        val height = if (rawHeight < minHeight) minHeight else rawHeight
        val p = (dependencyHeight - height) / scrollRange
        val textAlpha = progress(p, collapseStart, collapseEnd)

        // Unselected rows fade as a whole, while the selected row stays opaque and only its label
        // fades.
        for (i in firstVisible..lastVisible) {
            val itemView = layoutManager.findViewByPosition(i) ?: continue
            if (i != selectedPos) {
                itemView.alpha = 1 - textAlpha
                itemView.findViewById<TextView>(R.id.text)?.alpha = 1f
            } else {
                itemView.alpha = 1f
                itemView.findViewById<TextView>(R.id.text)?.alpha = 1 - textAlpha
            }
        }

        if (selectedPos <= lastVisible && selectedItem != null) {

            val icon = selectedItem.findViewById<ImageView>(R.id.icon)

            val itemLoc = IntArray(2)
            selectedItem.getLocationInWindow(itemLoc)

            // Measures again on the first pass, or when the selected row has moved horizontally in
            // the window.
            if (!positionCached || lastIconWindowX != itemLoc[0]) {

                lastIconWindowX = itemLoc[0]

                // Turns off clipping up the whole ancestor chain so the moved icon can draw
                // outside its row.
                var p = icon.parent
                while (p is ViewGroup) {
                    p.clipChildren = false
                    p.clipToPadding = false
                    p = p.parent
                }

                val iconLoc = IntArray(2)
                icon.getLocationInWindow(iconLoc)

                val childLoc = IntArray(2)
                child.getLocationInWindow(childLoc)

                // These fields keep the icon's layout position for the animation. The locals
                // declared just below shadow them with window-based values used only for the
                // offsets.
                iconHeight = icon.height
                iconX = icon.x.toInt()
                iconY = icon.y.toInt()

                // Chosen so that the icon reaches smallHeight when p is 1.
                scaleRange = (iconHeight - smallHeight)

                val iconY = iconLoc[1] - dependency.y
                val depY = dependency.y
                val iconX = iconLoc[0]

                // iconDy is the part of the vertical travel applied in the first phase, and
                // iconDyEnd is the remainder applied in the second phase.
                iconDy = iconY - childLoc[1] - ((dependencyHeight - minHeight) *
                        offsetRatio)

                iconDx = iconX - childLoc[0].toFloat()
                iconDyEnd = iconY - childLoc[1] - ((dependencyHeight - minHeight) +
                        iconDy)

                toolbarX = (iconX - childLoc[0] + child.x.toInt()).toFloat()
                toolbarY = iconLoc[1] - depY - childLoc[1] + child.y.toInt().toFloat()

                toolbarDx = toolbarX.toInt() - childLoc[0]
                toolbarDy = (toolbarY - child.y).toInt()

                positionCached = true
                collapsedCached = false
            }

            // For example, with iconHeight 180 and smallHeight 120 (at density 3), scaleRange is
            // 60, so p = 0.5 gives 150.
            val newHeight = (iconHeight - scaleRange * p).toInt()
            applySize(icon, newHeight)
            applySize(otherToolbarImage, newHeight)

            // At p = 0.15, iconP is 0.5 and toolbarP is 0. At p = 0.65, iconP is 1 and toolbarP is
            // 0.5.
            val iconP = progress(p, 0f, offsetRatio)
            val toolbarP = progress(p, offsetRatio, 1f)
            val toolbarAlpha = progress(p, alphaStart, alphaEnd)

            val dx = iconDx * toolbarP
            val dy = iconDy * iconP + iconDyEnd * toolbarP

            // These are the cached field values, because the window-based locals are out of scope
            // here.
            icon.x = iconX - dx
            icon.y = iconY - dy

            val tdx = toolbarDx * toolbarP
            val tdy = toolbarDy * iconP

            otherToolbarImage.x = toolbarX - tdx
            otherToolbarImage.y = toolbarY - tdy
            otherToolbarImage.alpha = toolbarAlpha

            // Padding shrinks linearly from maxPadding to 0 as p goes from 0 to 1.
            val padding = ((1 - p) * maxPadding).toInt()
            otherToolbarImage.setPadding(padding, padding, padding, padding)
            icon.setPadding(padding, padding, padding, padding)

            // Once the second phase is nearly done, the icon is hidden and the toolbar image
            // stands in for it.
            icon.alpha = if (toolbarP > .9) 0f else 1f

        } else {

            // The selected row is not laid out here, so the toolbar image grows from 0 to
            // toolbarHeight and fades in while p goes from 0.3 to 0.9.
            val t = progress(p, shrinkStart, shrinkEnd)
            val h = (toolbarHeight * t).toInt()

            // Measured once in this branch. The flag is cleared whenever the branch above measures
            // again.
            if (!collapsedCached) {
                val loc = IntArray(2)
                child.getLocationInWindow(loc)
                toolbarX = loc[0].toFloat()
                toolbarY = child.y
                toolbarHeight = child.height
                collapsedCached = true
            }

            applySize(otherToolbarImage, h)
            otherToolbarImage.x = toolbarX
            otherToolbarImage.y = toolbarY
            otherToolbarImage.setPadding(0, 0, 0, 0)
            otherToolbarImage.alpha = t
        }

        // False tells CoordinatorLayout that the behavior did not change the child's own size or
        // position.
        return false
    }

    companion object {

        /**
         * Shared by all instances. While it is true, every update returns immediately.
         */
        var behaviourBlocked = false

        // Height defaults to the width, giving a square view.
        private fun applySize(view: View, width: Int, height: Int = width) {
            // Assigning layoutParams back to the view requests a new layout, which applies the new
            // size.
            val lp = view.layoutParams
            lp.width = width
            lp.height = height
            view.layoutParams = lp
        }
    }
}
