/*
 * Routes clicks from many screens through one View.OnClickListener class, choosing among six
 * behaviours by a kind code from 0 to 5. Each public constructor stores its fixed code together
 * with the object it receives. onClick switches on that code and casts target back to the type
 * that constructor accepted. Codes in the constructors and the branches must stay paired, because
 * a mismatch makes the cast throw ClassCastException only when the click happens.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import com.bratanor.citycon.community.activity.BecomeOneOfUsActivity
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.citycon.community.fragment.JoinCommunityFragment
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import com.bratanor.hyperinutils.testing.TestingEnvironmentSetupActivity
import com.bratanor.login.activity.CityconLoginView

/**
 * The primary constructor is private, so a kind and a target can only be paired through the typed
 * constructors below.
 */
class ButtonClickDispatcher private constructor(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as CityconMyMembershipFragment
                fragment.startActivity(Intent(fragment.activity, BecomeOneOfUsActivity::class.java))
            }
            1 -> {
                val fragment = target as JoinCommunityFragment
                fragment.startActivity(Intent(fragment.activity, CityconLoginView::class.java))
            }
            2 -> {
                val fragment = target as ProfileFormFragment
                // The soft keyboard is hidden first, and then the picker is opened on the same
                // fragment.
                KeyboardHelper.hideKeyboard(fragment.activity)
                fragment.showBirthDatePicker()
            }
            3 -> {
                // Only constructor 3 stores a function here. Because generic types are erased, the
                // cast checks only that target is a zero-argument function.
                val callback = target as () -> Unit
                callback()
            }
            4 -> {
                val activity = target as StoreDetailsView
                // Either !! throws NullPointerException if that view is still null when the button
                // is clicked. The button hides itself and the container appears in its place.
                activity.exceptionalHoursButton!!.visibility = View.GONE
                activity.exceptionalHoursContainer!!.visibility = View.VISIBLE
            }
            5 -> {
                val activity = target as TestingEnvironmentSetupActivity
                // The selected environment is stored before finish() closes the activity, so the
                // choice is saved even though the screen goes away.
                BratanorTestingFramework.saveEnvironment(activity.applicationContext, activity.selectedEnvironment)
                activity.finish()
            }

        }
    }

    constructor(fragment: CityconMyMembershipFragment) : this(0, fragment)
    constructor(fragment: JoinCommunityFragment) : this(1, fragment)
    constructor(fragment: ProfileFormFragment) : this(2, fragment)
    constructor(callback: () -> Unit) : this(3, callback)
    constructor(activity: StoreDetailsView) : this(4, activity)
    constructor(activity: TestingEnvironmentSetupActivity) : this(5, activity)

}
