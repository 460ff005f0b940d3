package membership

import android.content.Context
import android.content.DialogInterface
import com.bratanor.hyperinutils.helpers.NavigationHelper
import com.bratanor.user.helper.CommonUserHelper

/**
 * Closing the logged-out dialog leads back to the home screen.
 */
class MembershipDependencies(
    private val context: Context,
    private val helper: CommonUserHelper,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        NavigationHelper.navigateToHome(context, helper.commonUserProxy.getMainClass())
    }
}
