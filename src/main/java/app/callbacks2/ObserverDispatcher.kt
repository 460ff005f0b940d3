/*
 * One LiveData Observer class covers eight observed sources, selected by a kind code from 0 to 7
 * that the constructor used assigns. Because it is typed Observer<Any?>, each branch casts the
 * incoming value to what its source emits. Attaching a dispatcher to the wrong LiveData therefore
 * throws ClassCastException in onChanged. Most branches copy the value, or a list derived from it,
 * into a LiveData on the target. Branch 0 updates views, branch 6 schedules finishing the
 * activity, and branch 7 recomputes a combined validity flag.
 */
package app.callbacks2

import android.os.Handler
import android.text.Html
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.citycon.community.viewmodels.MyMembershipViewModel
import com.bratanor.lannorio.viewmodels.CityconLatestViewModel
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.fragment.StoreListFragment
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.models.LatestItem
import com.bratanor.hyperinutils.models.toLatestItem
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity
import com.bratanor.user.model.User
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel

class ObserverDispatcher private constructor(
    val kind: Int,
    val target: Any
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as ProfileVerificationFragment
                // A null user ends the branch before any view is touched.
                val communityUser = value as User? ?: return
                fragment.communityUser = communityUser

                // Html.fromHtml renders the <u> tag, so only the request-new-password part is
                // underlined. Each view!! throws if the fragment has no view yet.
                fragment.view!!.findViewById<Button>(R.id.get_new_pin)!!.text = Html.fromHtml(fragment.passwordNotReceivedText + " <u>" + fragment.requestNewPasswordText + "</u>")
                // The help text is read back and its "%@" placeholder replaced, so this only works
                // the first time. After that the placeholder is gone and the number cannot change.
                // A null phone number gives an empty string.
                fragment.view!!.findViewById<TextView>(R.id.pin_code_help).text = fragment.view!!.findViewById<TextView>(R.id.pin_code_help).text.toString().replace("%@", fragment.communityUser!!.phoneNumber ?: "")
            }
            1 -> {
                val viewModel = target as CityconProfilePermissionsViewModel
                // Unlike branch 0, a null user is not skipped; it sets the LiveData to null.
                val user = value as User?
                (viewModel.smsSendingAccepted as MutableLiveData<Boolean?>).value = user?.smsSendingAccepted
            }
            2 -> {
                val viewModel = target as MyMembershipViewModel
                val coupons = value as List<CouponEntity>
                // The two-coupon subset is stored on the view model and is the list
                // ClickDispatcher kind 0 reads at index 0. The same subset is then mapped to
                // LatestItem values for latestItems.
                viewModel.coupons = viewModel.couponsHelper.getTwoRandomCoupons(coupons)
                viewModel.latestItems.setValue(viewModel.coupons.map { it.toLatestItem(viewModel.appName) })
            }
            3 -> {
                val viewModel = target as CityconLatestViewModel
                val events = value as List<Event>
                viewModel.events.value = events
            }
            4 -> {
                val activity = target as StoreDetailsView
                val coupons = value as List<CouponEntity>
                activity.couponsLiveData.value = coupons
            }
            5 -> {
                val fragment = target as StoreListFragment
                val coupons = value as List<CouponEntity>
                fragment.coupons.value = coupons
            }
            6 -> {
                val activity = target as ReApprovalTermsOfServiceActivity
                val termsAndConditionsAccepted = value as Boolean

                // A false value does nothing, so the activity stays open until a true value is
                // observed.
                if (termsAndConditionsAccepted) {
                    // Handler() with no argument binds to the current thread's Looper, which for a
                    // LiveData observer is the main thread. The activity is finished 2000
                    // milliseconds after the true value arrives.
                    val handler = Handler()
                    handler.postDelayed({
                        activity.finish()
                    }, 2000)
                }
            }
            7 -> {
                val viewModel = target as ReApprovalTermsOfServiceViewModel
                val ageCheckAccepted = value as Boolean
                // The new age-check value is combined with the current values of the three other
                // LiveData. Each !! throws if one of them is still null.
                viewModel.allValid.value = viewModel.combineValidity(
                    viewModel.privacyPolicy.value!!,
                    viewModel.termsAndConditions.value!!,
                    ageCheckAccepted,
                    viewModel.ageCheckVisible.value!!)
            }
        }
    }

    constructor(fragment: ProfileVerificationFragment) : this(0, fragment)
    constructor(viewModel: CityconProfilePermissionsViewModel) : this(1, viewModel)
    constructor(viewModel: MyMembershipViewModel) : this(2, viewModel)
    constructor(viewModel: CityconLatestViewModel) : this(3, viewModel)
    constructor(activity: StoreDetailsView) : this(4, activity)
    constructor(fragment: StoreListFragment) : this(5, fragment)
    constructor(activity: ReApprovalTermsOfServiceActivity) : this(6, activity)
    /**
     * This constructor alone is internal, so only code in the same module can create a kind-7
     * dispatcher.
     */
    internal constructor(viewModel: ReApprovalTermsOfServiceViewModel) : this(7, viewModel)
}
