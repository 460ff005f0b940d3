package app.lannorio.lambdas

import android.view.MotionEvent
import android.view.View
import com.bratanor.lannorio.fragment.CityconMenuFragment

/**
 * Touches pass through only when the app bar sits at y 0.
 */
class MenuTouchListener(private val menuFragment: CityconMenuFragment) : View.OnTouchListener {
    // Consumes touches while the menu layout is moved away from its top position
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Throws if the fragment's app bar is not set yet.
        return menuFragment.appBarLayout!!.y != 0f
    }

}
