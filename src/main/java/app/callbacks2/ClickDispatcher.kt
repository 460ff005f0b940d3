/*
 * Dispatches clicks for four screens through one View.OnClickListener class, selected by a kind
 * code from 0 to 3 that each typed constructor fixes. onClick casts target back to the type its
 * constructor took, so the codes in the constructors and the branches must stay matched.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.hyperinutils.activity.LunchView
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.helpers.KeyboardHelper

class ClickDispatcher private constructor(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as CityconMyMembershipFragment
                // Opens the coupon at index 0 of the view model's list, so an empty list throws
                // IndexOutOfBoundsException on click. The list is filled by ObserverDispatcher
                // kind 2.
                fragment.openCouponDetail(fragment.viewModel.coupons[0])
            }
            1 -> {
                val fragment = target as CommunityEditFragment
                fragment.handleButtonClick()
            }
            2 -> {
                val fragment = target as ProfileFormFragment
                KeyboardHelper.hideKeyboard(fragment.activity)
                fragment.showGenderPicker()
            }
            3 -> {
                val activity = target as StoreDetailsView
                val intent = Intent(activity, LunchView::class.java)
                // The activity's store travels under the extra key "store", which is the name the
                // receiving activity has to read it by.
                intent.putExtra("store", activity.store)
                activity.startActivity(intent)
            }

        }
    }

    constructor(fragment: CityconMyMembershipFragment) : this(0, fragment)
    constructor(fragment: CommunityEditFragment) : this(1, fragment)
    constructor(fragment: ProfileFormFragment) : this(2, fragment)
    constructor(activity: StoreDetailsView) : this(3, activity)
}
