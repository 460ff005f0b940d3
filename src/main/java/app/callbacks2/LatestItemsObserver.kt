/*
 * Lays out the membership screen's coupon cards from the latest list. One item inflates a single
 * card, two items inflate two cards, and any other count hands off to handleEmptyCoupons. For one
 * or two items, the cards get click handlers when the user is logged in, or are disabled under a
 * visible overlay otherwise, and then handleNonEmptyCoupons runs. Only the list's size is read,
 * never its contents.
 */
package app.callbacks2

import android.view.View
import android.view.ViewStub
import androidx.lifecycle.Observer
import app.membership.observers.ActionClickListener
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import ui.handlers.ClickHandler

class LatestItemsObserver(
    val fragment: CityconMyMembershipFragment,
    val view: View
) : Observer<List<Any>?> {
    override fun onChanged(coupons: List<Any>?) { when {
                // A null list throws here, and counts other than 1 and 2, such as 0 or 3, take the
                // else branch.
                coupons!!.size == 1 -> {

                    // A ViewStub drops out of the hierarchy once inflated, so this check skips a
                    // second inflate(), which would throw.
                    if (fragment.requireView().findViewById<ViewStub>(R.id.firstCouponViewStub)?.parent != null) {
                        fragment.requireView().findViewById<ViewStub>(R.id.firstCouponViewStub).inflate()
                    }

                    // The card is looked up in view rather than in requireView().
                    fragment.cardLayout = view.findViewById(R.id.firstCouponStub)

                    if(fragment.viewModel.userIsLoggedIn.value == true) {
                        fragment.cardLayout?.setOnClickListener(ActionClickListener(fragment))
                        fragment.requireView().findViewById<View>(R.id.disabled_view).visibility = View.GONE
                    } else {
                        fragment.cardLayout?.isEnabled = false
                        fragment.requireView().findViewById<View>(R.id.disabled_view).visibility = View.VISIBLE
                        // bringToFront raises disabled_view above its siblings in the same parent.
                        fragment.requireView().findViewById<View>(R.id.disabled_view).bringToFront()
                    }

                    // Hides a second card left over from an earlier two-item list.
                    fragment.benefitLayout?.visibility = View.GONE

                    fragment.viewModel.handleNonEmptyCoupons()
                }

                coupons.size == 2 -> {
                    if (fragment.requireView().findViewById<ViewStub>(R.id.firstCouponViewStub)?.parent != null) {
                        fragment.requireView().findViewById<ViewStub>(R.id.firstCouponViewStub).inflate()
                    }
                    fragment.cardLayout = view.findViewById(R.id.firstCouponStub)

                    if (fragment.requireView().findViewById<ViewStub>(R.id.secondCouponViewStub)?.parent != null) {
                        fragment.requireView().findViewById<ViewStub>(R.id.secondCouponViewStub).inflate()
                    }

                    fragment.benefitLayout = view.findViewById(R.id.secondCouponStub)
                    fragment.benefitLayout?.visibility = View.VISIBLE

                    if(fragment.viewModel.userIsLoggedIn.value == true) {
                        // Logged-in users get a separate handler on each of the two cards.
                        fragment.cardLayout?.setOnClickListener(ClickDispatcher(fragment))
                        fragment.benefitLayout?.setOnClickListener(ClickHandler(fragment))
                        fragment.requireView().findViewById<View>(R.id.disabled_view).visibility = View.GONE
                    } else {
                        fragment.cardLayout?.isEnabled = false
                        fragment.benefitLayout?.isEnabled = false
                        fragment.requireView().findViewById<View>(R.id.disabled_view).visibility = View.VISIBLE
                        fragment.requireView().findViewById<View>(R.id.disabled_view).bringToFront()
                    }
                    fragment.viewModel.handleNonEmptyCoupons()
                }
                else -> {
                    fragment.viewModel.handleEmptyCoupons()
                }
            } }
}
