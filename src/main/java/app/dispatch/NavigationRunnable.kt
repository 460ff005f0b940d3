package app.dispatch

import android.app.TaskStackBuilder
import com.bratanor.app.activity.Splash
import com.bratanor.citycon.community.activity.CityconThankYouView

/**
 * A [Runnable] that runs the application's lambda-synthesized callback methods, either
 * by dispatching to the original method or by replicating its work.
 */
class NavigationRunnable private constructor(
    private val kind: Int, private val target: Any
    ) : Runnable {

    /**
     * The overload chosen fixes the kind, so each target type maps to one branch of run.
     */
    constructor(target: Splash) : this(1, target)
    constructor(target: CityconThankYouView) : this(2, target)

    override fun run ( ) {
        when ( kind ) {

            // Kind 1 comes only from the Splash overload.
            1 -> ( target as Splash ) . let {
                it . navigateToMain ( )
            }

            // Builds the back stack that follows the community welcome and starts it
            else -> ( target as CityconThankYouView ) . let {
                val builder = TaskStackBuilder . create ( it )
                // The proxy must add the intents before startActivities, because TaskStackBuilder
                // throws when asked to start an empty stack.
                it . communityProxy . addStackAfterWelcomeToCommunity ( builder , it )
                builder . startActivities ( )
            }
        }
    }
}
