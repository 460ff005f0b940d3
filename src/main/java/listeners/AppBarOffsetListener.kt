package listeners

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.bratanor.lannorio.R
import com.bratanor.lannorio.activity.CityconMainView
import kotlin.math.abs

/**
 * Fades the second toolbar in once the app bar is fully collapsed and out again when it opens;
 * the activity's flag keeps each fade from being started again on every offset change.
 */
class AppBarOffsetListener(private val activity: CityconMainView) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Offsets go negative while totalScrollRange is a positive distance, so the absolute value
        // is compared. For example, offset −240 with a range of 240 counts as collapsed.
        val collapsed = abs(verticalOffset) >= appBarLayout.totalScrollRange
        if (collapsed == activity.blockedFlag) return
        activity.blockedFlag = collapsed
        // The !! throws if the layout has no other_toolbar.
        activity.fadeView(activity.findViewById<View>(R.id.other_toolbar)!!, FADE_DURATION,
            if (collapsed) View.VISIBLE else View.INVISIBLE)
    }

    private companion object {
        const val FADE_DURATION = 300L
    }
}
