/*
 * Routes clicks for six profile and shopping screens. The constructor fixes a kind code, and
 * onClick uses it to pick the branch that casts the target back to its type. The branches open
 * profile editing, continue membership after the terms, start the lunch list or coupon screen,
 * switch benefits to show all, or open a store's mobile benefits. Intents obtained from the
 * proxies may be null, and in that case nothing is started.
 */
package app.callbacks2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bratanor.citycon.community.activity.MyMembership
import com.bratanor.citycon.community.fragment.CityconProfileInfoFragment
import com.bratanor.citycon.community.fragment.TermsAndConditionsFragment
import com.bratanor.lannorio.R
import com.bratanor.lannorio.fragment.CityconEatFragment
import com.bratanor.lannorio.fragment.CityconOfferFragment
import com.bratanor.commonCommunity.activity.MobileBenefitsView
import com.bratanor.hyperinutils.activity.LunchView
import com.bratanor.hyperinutils.activity.StoreDetailsView

// The kind selects which target type the click is handled for.
class ProfileClickDispatcher private constructor(val kind: Int, val target: Any) : View.OnClickListener {

    constructor(fragment: CityconProfileInfoFragment) : this(0, fragment)

    constructor(fragment: TermsAndConditionsFragment) : this(1, fragment)

    constructor(fragment: CityconEatFragment) : this(2, fragment)

    constructor(fragment: CityconOfferFragment) : this(3, fragment)

    constructor(activity: MobileBenefitsView) : this(4, activity)

    constructor(activity: StoreDetailsView) : this(5, activity)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as CityconProfileInfoFragment
                // myProfileActivity is nullable, and when it is absent the click is ignored.
                fragment.myProfileActivity?.openEditProfileView()
            }
            1 -> {
                // The hosting activity is cast to MyMembership, so this fragment hosted by any
                // other activity throws ClassCastException.
                val fragment = target as TermsAndConditionsFragment
                (fragment.activity as MyMembership).nextFromTermsAndConditions()
            }
            2 -> {
                val fragment = target as CityconEatFragment
                fragment.startActivity(Intent(fragment.activity, LunchView::class.java))
                // The lunch list is made non-clickable after LunchView starts, and nothing here
                // restores it, so a repeat tap cannot start a second LunchView.
                fragment.view!!.findViewById<TextView>(R.id.lunch_list).isClickable = false
            }
            3 -> {
                val fragment = target as CityconOfferFragment
                // Unlike branch 2, clickability is turned off before the intent is fetched, so it
                // stays off even when no coupons intent is returned.
                fragment.view!!.findViewById<TextView>(R.id.coupons_list).isClickable = false
                val couponsIntent = fragment.communicatorInterface.shoppingCenterProxy.getCouponsIntent(fragment.activity)
                if (couponsIntent != null) {
                    fragment.startActivity(couponsIntent)
                }
            }
            4 -> {
                val benefitsView = target as MobileBenefitsView
                // Highlighting the tab and setting the current view always happen. The list data
                // is refreshed only while a fragment tagged "coupon_list" is attached, and
                // refreshVisibleView runs in every case.
                benefitsView.highlightTab(benefitsView.mShowAll)
                benefitsView.currentView = MobileBenefitsView.VisibleView.showAll
                if (benefitsView.mFragmentManager.findFragmentByTag("coupon_list") != null) {
                    benefitsView.viewModel.updateVisibleItems()
                    benefitsView.couponsListFragment?.updateList(true)
                }
                benefitsView.refreshVisibleView()
            }
            else -> {
                val storeView = target as StoreDetailsView
                val bundle = Bundle()
                // The store is passed as a Parcelable under "store" so the proxy can build the
                // mobile benefits intent for that store.
                bundle.putParcelable("store", storeView.store)
                val mobileBenefitsIntent = storeView.mShoppingCenterProxy.getMobileBenefitsIntent(storeView, bundle)
                if (mobileBenefitsIntent != null) {
                    storeView.startActivity(mobileBenefitsIntent)
                }
            }
        }
    }
}
