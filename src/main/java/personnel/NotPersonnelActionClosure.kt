package personnel

import android.app.Activity
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.NavigationHelper
import com.bratanor.user.helper.CommonUserHelper

/**
 * OK of the "no longer personnel" dialog: back to the home screen.
 */
class NotPersonnelActionClosure(
    private val activity: Activity,
    private val helper: CommonUserHelper,
) : Closure<Void?> {
    override fun execute(input: Void?) {
        // The input is ignored; the home screen class is taken from the user proxy.
        NavigationHelper.navigateToHome(activity, helper.commonUserProxy.getMainClass())
    }
}
