/*
 * Draws a row or column of equal square indicator views, one per item, and gives one of them the
 * selected drawable while the rest get the unselected one. The XML constructor reads the item
 * count, the starting index, both drawables, the spacing and the size, then builds the children
 * through setChildViews. setChildViews and setSelectedChild share selectedIndex and selectedView:
 * the first rebuilds every child and marks the index, and the second only swaps backgrounds
 * between the old and new child.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.bratanor.hyperinutils.R

class PageIndicatorView : LinearLayout {
    var spaceBetweenIndicators:Int = 0
    var indicatorSize:Int = 0
    var numberOfItems = 0
    var selectedDrawable: Drawable? = null
    var unSelectedDrawable: Drawable? = null
    var selectedIndex = -1
    var selectedView: View? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Without attributes the drawables stay null, the sizes stay 0 and no children are built.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.PageIndicatorView,
                defStyleAttr,
                0
            )
            selectedIndex = a.getInt(R.styleable.PageIndicatorView_selectedIndex, -1)
            numberOfItems = a.getInt(R.styleable.PageIndicatorView_numberOfItems, 0)
            selectedDrawable = a.getDrawable(R.styleable.PageIndicatorView_selectedLayout)
            if(selectedDrawable == null){
                selectedDrawable = ResourcesCompat.getDrawable(resources, R.drawable.page_indicator_selected_default_drawable, null)!!
            }
            unSelectedDrawable = a.getDrawable(R.styleable.PageIndicatorView_unSelectedLayout)
            if(unSelectedDrawable == null){
                unSelectedDrawable = ResourcesCompat.getDrawable(resources, R.drawable.page_indicator_unselected_default_drawable, null)!!
            }
            // The default is taken as raw pixels, not dp, so it is 8 px on every screen density.
            spaceBetweenIndicators = a.getDimensionPixelSize(
                R.styleable.PageIndicatorView_spaceBetweenIndicators,
                8
            )
            indicatorSize = a.getDimensionPixelSize(
                R.styleable.PageIndicatorView_indicatorSize,
                20
            )
            a.recycle()
        }
        setChildViews(numberOfItems)
    }

    fun setChildViews(numberOfItems: Int) {
        removeAllViews()
        // Clamps an index past the end, so 5 with 3 items becomes 2, and 0 items gives -1. A value
        // of -1 leaves every child unselected.
        if (this.selectedIndex > numberOfItems - 1) this.selectedIndex = numberOfItems - 1
        for (i in 0 until numberOfItems) {
            val view = View(context)
            if (i == this.selectedIndex) {
                view.background = this.selectedDrawable
                this.selectedView = view
                this.selectedIndex = i
            } else {
                view.background = this.unSelectedDrawable
            }
            // addView gives the child default LinearLayout.LayoutParams, which is why the cast
            // below succeeds only after this call.
            addView(view)
            val param = view.layoutParams as LayoutParams
            param.width = indicatorSize
            param.height = indicatorSize
            // Only later children get a leading margin, so 3 items of size 20 with spacing 8 span
            // 20+8+20+8+20 = 76 px.
            if (i != 0 && this.orientation == HORIZONTAL) {
                param.setMargins(spaceBetweenIndicators, 0, 0, 0)
            } else if (i != 0 && this.orientation == VERTICAL) {
                param.setMargins(0, spaceBetweenIndicators, 0, 0)
            }
            // Setting the params again makes the view request a new layout with the changed size
            // and margins.
            view.layoutParams = param
        }
    }

    fun setSelectedChild(pos: Int) {
        // Selecting the current index does nothing.
        if (pos != selectedIndex) {
            // No child is selected yet when selectedIndex is -1
            val child = getChildAt(selectedIndex)
            child?.background = this.unSelectedDrawable
            // pos must be the index of an existing child, because the result is used without a
            // null check.
            val newChild = getChildAt(pos)
            newChild.background = this.selectedDrawable
            this.selectedView = newChild
            this.selectedIndex = pos
        }
    }
}
