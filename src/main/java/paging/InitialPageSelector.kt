package paging

import androidx.viewpager.widget.ViewPager
import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment

/**
 * Reports the pager's first page to its listener once the pager has laid out its pages, so the
 * segment control starts on the page shown.
 */
class InitialPageSelector(
    private val listener: ViewPager.OnPageChangeListener,
    private val fragment: ParkingBenefitFragment
) : Runnable {

    override fun run() {
        // A pager does not call onPageSelected for the page it starts on, so that page is reported
        // here.
        listener.onPageSelected(fragment.viewPager.currentItem)
    }
}
