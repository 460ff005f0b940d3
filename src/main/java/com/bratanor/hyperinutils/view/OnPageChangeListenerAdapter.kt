package com.bratanor.hyperinutils.view

import androidx.viewpager.widget.ViewPager

/**
 * A pager listener whose callbacks do nothing, for listeners that need only some of them.
 */
abstract class OnPageChangeListenerAdapter : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Abstract though nothing is left to implement, so it is used only through a subclass.
     */
    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
