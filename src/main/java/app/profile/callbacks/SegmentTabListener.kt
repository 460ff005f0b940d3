/*
 * Keeps the segmented control and the view pager in step. The checked radio id is mapped to its
 * child position, which is then highlighted and set as the current pager page.
 */
package app.profile.callbacks

import android.widget.RadioGroup
import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment

class SegmentTabListener(private val fragment: ParkingBenefitFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, id: Int) {
        // Stays 0 when no child has the checked id, for example id -1 after the group's check is
        // cleared.
        var index = 0

        for (position in 0 until fragment.segmentedGroup.childCount) {
            if (fragment.segmentedGroup.getChildAt(position).id == id) {
                index = position
                break
            }
        }

        fragment.highlightSegment(index)
        fragment.viewPager.currentItem = index
    }
}
