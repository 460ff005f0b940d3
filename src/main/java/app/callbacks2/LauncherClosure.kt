/*
 * Implements Closure<Void?> as a serializable callback for two targets, chosen by a kind code that
 * the constructor fixes. Kind 0 starts another activity from a fragment. Kind 1 runs a launch
 * sequence on an activity: the testing screen check runs first, then the language selection check.
 * performSetup and onCreateAfterLaunchSetup run only when neither check shows its screen and
 * neither result is already awaited. Otherwise the matching waiting flag is set.
 */
package app.callbacks2

import android.content.Intent
import com.bratanor.citycon.community.activity.CityconReadMoreActivity
import com.bratanor.citycon.community.fragment.BecomeOneOfUsFragment
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.interfaces.LauncherBratanorActivity
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import java.io.Serializable

class LauncherClosure : Closure<Void?>, Serializable {

    /**
     * Always 0 or 1, fixed by the constructor used and read only by execute.
     */
    val kind: Int
    val target: Any

    override fun execute(unit: Void?) {
        when (kind) {
            0 -> {
                val fragment = target as BecomeOneOfUsFragment
                fragment.startActivity(Intent(fragment.activity, CityconReadMoreActivity::class.java))
            }
            1 -> {
                val activity = target as DefaultBratanorActivity

                // When the testing view is shown or a testing result is already awaited, only
                // waitingForTestingResult is set. The language check and setup are skipped.
                if (!BratanorTestingFramework.showTestingViewIfNeeded(activity) && !activity.waitingForTestingResult) {
                    if (!BratanorLanguageHelper.showLanguageSelectionIfNeeded(activity) && !activity.waitingForLauncherResult) {
                        // The cast assumes every activity passed to constructor 1 also implements
                        // LauncherBratanorActivity; otherwise it throws after performSetup has run.
                        activity.performSetup(activity.savedBundle)
                        (activity as LauncherBratanorActivity).onCreateAfterLaunchSetup(activity.savedBundle)
                    }
                    else {
                        // This is reached when language selection is shown or already awaited, so
                        // setup does not run on this call.
                        activity.waitingForLauncherResult = true
                    }
                }
                else {
                    activity.waitingForTestingResult = true
                }
            }
        }

    }

    /**
     * The kind assigned here must match the branch in execute that casts target to this same type.
     */
    constructor(fragment: BecomeOneOfUsFragment) {
        this.target = fragment
        this.kind = 0
    }
    constructor(activity: DefaultBratanorActivity) {
        this.target = activity
        this.kind = 1
    }
}
