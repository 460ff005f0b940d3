/*
 * Implements Closure<Void?> as a serializable callback for three navigation actions, selected by a
 * kind code from 0 to 2 that each constructor fixes. execute casts target back to the type its
 * constructor received, so the codes and branches must stay paired.
 */
package app.callbacks2

import android.content.Intent
import com.bratanor.citycon.community.fragment.BecomeOneOfUsFragment
import com.bratanor.commonCommunity.activity.MobileBenefitDetailView
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.NavigationHelper
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.login.fragment.CityconLoginVerificationFragment
import java.io.Serializable

class NavigationClosure : Closure<Void?>, Serializable {

    val kind: Int
    val target: Any

    override fun execute(unit: Void?) {
        when (kind) {
            0 -> {
                val fragment = target as BecomeOneOfUsFragment
                // The fragment's host activity serves as the intent's context.
                fragment.startActivity(Intent(fragment.activity, CityconLoginView::class.java))
            }
            1 -> {
                val activity = target as MobileBenefitDetailView
                // The activity itself is handed to NavigationHelper, which performs the parent
                // navigation.
                NavigationHelper.navigateToParent(activity)
            }
            2 -> {
                val fragment = target as CityconLoginVerificationFragment
                // The callback's work is left entirely to the fragment's own handleCallback.
                fragment.handleCallback()
            }

        }
    }

    constructor(fragment: BecomeOneOfUsFragment) {
        this.target = fragment
        this.kind = 0
    }
    constructor(activity: MobileBenefitDetailView) {
        this.target = activity
        this.kind = 1
    }
    constructor(fragment: CityconLoginVerificationFragment) {
        this.target = fragment
        this.kind = 2
    }
}
