package com.bratanor.citycon.community.fragment.parking

import com.bratanor.hyperinutils.view.OnPageChangeListenerAdapter

/**
 * ViewPager listener.
 */
class ParkingBenefitPageChangeListener
/**
 * Constructor
 * @param fragment ParkingBenefitFragment whose segment and current page follow the pager
 */
    (private val fragment: ParkingBenefitFragment) : OnPageChangeListenerAdapter() {
    // Keeps the segment control and currentPage in step with swipes, so the page can be restored
    // when the view is rebuilt.
    override fun onPageSelected(position: Int) {
        fragment.checkSegment(position)
        fragment.currentPage = position
    }

}
