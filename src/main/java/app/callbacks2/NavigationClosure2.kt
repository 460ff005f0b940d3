/*
 * Wraps two navigation actions as a Closure. Each constructor records its receiver in target with
 * a kind code, and execute dispatches on that code and ignores its input. Kind 0 opens
 * CityconReadMoreActivity from the stored fragment. Kind 1 acts on the terms re-approval screen,
 * removing the user and then opening the login intro screen.
 */
package app.callbacks2

import android.content.Intent
import com.bratanor.citycon.community.activity.CityconReadMoreActivity
import com.bratanor.citycon.community.fragment.PhoneConfirmFragment
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity
import java.io.Serializable

class NavigationClosure2 : Closure<Any?>, Serializable {
    private val target: Any
    private val kind: Int

    constructor(fragment: PhoneConfirmFragment) {
        target = fragment
        kind = 0
    }

    constructor(activity: ReApprovalTermsOfServiceActivity) {
        target = activity
        kind = 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(input: Any?) {
        when(kind) {
            0 -> {
                val fragment = target as PhoneConfirmFragment
                fragment.startActivity(Intent(fragment.activity, CityconReadMoreActivity::class.java))
            }
            1 -> {
                val activity = target as ReApprovalTermsOfServiceActivity
                // The user is removed through the view model before the intent is built and
                // started.
                activity.viewModel.removeUser()
                val intent = Intent(activity, activity.commonUserProxy.loginIntroActivity)
                // With FLAG_ACTIVITY_CLEAR_TOP, if the login intro activity is already in the
                // task, the activities above it are finished instead of a new copy being stacked
                // on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
            }
        }
    }
}
