/*
 * Logs out as a Closure: removes the stored user through the community helper, then navigates home
 * to the main class supplied by the community proxy. The argument is ignored.
 */
package app.callbacks2

import com.bratanor.citycon.community.fragment.CityconProfileInfoFragment
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.NavigationHelper
import java.io.Serializable

class LogoutNavigationClosure(val fragment: CityconProfileInfoFragment) : Closure<Any?>, Serializable {
    override fun execute(argument: Any?) {
        fragment.communityHelper.removeUser()
        // requireContext throws IllegalStateException if the fragment is detached, and by that
        // point the user has already been removed.
        val context = fragment.requireContext()
        NavigationHelper.navigateToHome(context, fragment.communityProxy.getMainClass())
    }
}
