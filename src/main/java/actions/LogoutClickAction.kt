package actions

import com.bratanor.citycon.community.helpers.CommunityHelper
import com.bratanor.citycon.community.helpers.MenuHelper
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.NavigationHelper
import java.io.Serializable

/**
 * The confirmed "log out" of the profile menu: the user is removed and the home screen opened.
 */
class LogoutClickAction(private val menuHelper: MenuHelper) : Closure<Any?>, Serializable {

    override fun execute(argument: Any?) {
        CommunityHelper(menuHelper.context, menuHelper.communityProxy).removeUser()
        // The user is removed first, so the home screen opens logged out. parentActivity may be
        // null, and the context is used then.
        NavigationHelper.navigateToHome(menuHelper.parentActivity ?: menuHelper.context, menuHelper.communityProxy.getMainClass())
    }
}
