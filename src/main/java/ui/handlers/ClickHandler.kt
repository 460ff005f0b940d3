/*
 * Routes view clicks from several screens through one listener class. Each constructor stores a
 * target and a numeric kind, and onClick switches on that kind and casts the target back to the
 * type it was built with. Kind 0 wraps a plain callback and kinds 1 to 5 match the screen
 * constructors. Both fields are fixed at construction, so one instance always performs the same
 * action.
 */
package ui.handlers

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.CityconProfilePermissions
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.lannorio.fragment.CityconMenuFragment
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.login.fragment.CityconLoginVerificationFragment

// Shared click listener; kind tells which kind of target was passed in.
class ClickHandler : View.OnClickListener {
    /**
     * Only the constructors set this, to a value from 0 to 5. It picks both the branch in onClick
     * and the cast applied to target.
     */
    val kind: Int
    val target: Any

    constructor(target: CityconProfilePermissions) {
        kind = 1
        this.target = target
    }

    constructor(target: CityconMyMembershipFragment) {
        kind = 2
        this.target = target
    }

    constructor(target: CityconMenuFragment) {
        kind = 3
        this.target = target
    }

    constructor(target: StoreDetailsView) {
        kind = 4
        this.target = target
    }

    constructor(target: CityconLoginVerificationFragment) {
        kind = 5
        this.target = target
    }

    constructor(target: () -> Any) {
        kind = 0
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as () -> Any)()
            }
            1 -> {
                val permissions = target as CityconProfilePermissions
                permissions.viewModel.onSaveClicked()

                // The progress bar is shown, and the activity closes 1000 ms later, only when the
                // view model still reports that a save is needed after onSaveClicked.
                if (permissions.viewModel.saveNeeded.value == true) {
                    permissions.findViewById<ProgressBar>(R.id.profile_progress_bar).visibility = View.VISIBLE
                    Handler().postDelayed({ permissions.finish() }, 1000)
                }
            }
            2 -> {
                val membership = target as CityconMyMembershipFragment
                // Opens the coupon at index 1, which is the second entry in the view model's list.
                membership.openCouponDetail(membership.viewModel.coupons[1])
            }
            3 -> {
                val menu = target as CityconMenuFragment
                // The app bar is reset only when it has moved from y = 0. The !! throws if
                // appBarLayout is null.
                if (menu.appBarLayout!!.y != 0f) {
                    menu.resetAppBar()
                }
            }
            4 -> {
                val storeDetails = target as StoreDetailsView
                val intent = Intent(storeDetails, OffersView::class.java)
                intent.putExtra("storeId", storeDetails.store!!.id.toLong())
                storeDetails.startActivity(intent)
            }
            else -> {
                // This branch is reached for kind 5. The cast succeeds only if the fragment's
                // activity is a CityconLoginView.
                val verification = target as CityconLoginVerificationFragment
                (verification.activity as CityconLoginView).didNotReceiveCodeFromLoginVerification()
            }
        }
    }
}
