/*
 * Routes LiveData updates to one of five owners, chosen by the constructor used. Each constructor
 * fixes kind, and onChanged casts target and the emitted value to the types that kind expects.
 * Kind 0 takes a document list and wires the privacy policy link. Kinds 1 and 4 combine a Boolean
 * with a stored flag into a visibility value. Kinds 2 and 3 act only on true, building the coupon
 * tabs or placing the opening hours fragment, and a value of the wrong type throws a
 * ClassCastException.
 */
package app.callbacks2

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.benefits.FeedbackClickListener
import app.documents.UserDocumentsClickListener
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.TermsAndConditionsFragment
import com.bratanor.citycon.community.viewmodels.MyMembershipViewModel
import com.bratanor.commonCommunity.activity.MobileBenefitsView
import com.bratanor.hyperinutils.activity.OpeningHoursView
import com.bratanor.hyperinutils.helpers.TintHelper
import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel

// One observer class shared by several owners; kind selects which target handles the value.
class CouponDataLoadedObserver private constructor(
    val kind: Int,
    val target: Any
) : Observer<Any?> {
    /**
     * Kinds 0 to 3 here and 4 below must stay in step with the branches of onChanged, and the
     * private primary constructor keeps kind within that range.
     */
    constructor(b: TermsAndConditionsFragment) : this(0, b)
    constructor(b: MyMembershipViewModel) : this(1, b)
    constructor(b: MobileBenefitsView) : this(2, b)
    constructor(b: OpeningHoursView) : this(3, b)
    internal constructor(b: ReApprovalTermsOfServiceViewModel) : this(4, b)

        /**
         * The else branch serves kind 4, the only value left after 0 to 3.
         */
        override fun onChanged(t: Any?) { when (kind) {
            0 -> {
                val b = target as TermsAndConditionsFragment
                // Only the first document of that type is used; with none, the click listener is
                // left unchanged.
                val documentEntity = (t as List<UserDocumentEntity>).firstOrNull {
                    it.type == "MOBILE_LOYALTY_TERMS_AND_PRIVACY"
                }
                if (documentEntity != null) {
                    val documentIntent = b.documentsHelper.value
                        .getUserDocumentTitleAndIntent(b.requireActivity(), documentEntity).second
                    b.requireView().findViewById<TextView>(R.id.privacy_policy)
                        .setOnClickListener(UserDocumentsClickListener(b, documentIntent))
                }
            }
            1 -> {
                val b = target as MyMembershipViewModel
                // With couponShowAll false or null, && short-circuits and a null value is never
                // unwrapped; with it true, a null value throws and true or false is copied
                // through.
                val it = t as Boolean?
                b.couponShowAllIsVisible.value = (b.couponShowAll.value ?: false) && it!!
            }
            2 -> {
                val b = target as MobileBenefitsView
                    // A null value throws here and false does nothing, which leaves the progress
                    // bar shown; each true value reruns the whole setup.
                    if (t as Boolean) {
                        b.viewModel.filterRedeemableCouponsByStore(b.store)
                        b.refreshVisibleItems()
                        b.showCouponsList()

                        // Writing the tinted drawables back to the fields lets the tab setup below
                        // use them.
                        b.mAllIcon = TintHelper
                            .tintDrawable(b.mAllIcon, b.mDefaultTextColor)
                        b.mDateIcon = TintHelper
                            .tintDrawable(b.mDateIcon, b.mDefaultTextColor)

                        when {
                            b.resources.getBoolean(com.bratanor.commonCommunity.R.bool.coupons_should_show_icons) == true -> {
                                // The second argument is the top slot, so the icons sit above the
                                // tab text.
                                b.mShowAll.setCompoundDrawablesWithIntrinsicBounds(
                                    null, b.mAllIcon, null, null)
                                b.mByDate.setCompoundDrawablesWithIntrinsicBounds(
                                    null, b.mDateIcon, null, null)
                            }
                            else -> {
                                b.mShowAll.setCompoundDrawablesWithIntrinsicBounds(
                                    null, null, null, null)
                                b.mByDate.setCompoundDrawablesWithIntrinsicBounds(
                                    null, null, null, null)
                            }
                        }
                        // Any view other than showAll highlights the date tab.
                        when(b.currentView) {
                            MobileBenefitsView.VisibleView.showAll -> b.highlightTab(b.mShowAll)
                            else -> b.highlightTab(b.mByDate)
                        }

                        when {
                            !b.isCouponsEnabled() -> b.findViewById<View>(com.bratanor.commonCommunity.R.id.tab_header).visibility = View.GONE
                            else -> b.findViewById<View>(com.bratanor.commonCommunity.R.id.tab_header).visibility = View.VISIBLE
                        }

                        // setOnClickListener replaces any earlier listener, so repeated true
                        // values do not stack handlers.
                        b.mShowAll.setOnClickListener(ProfileClickDispatcher(b))
                        b.mByDate.setOnClickListener(FeedbackClickListener(b))

                        b.progressBar.visibility = View.GONE
                    }
            }
                3 -> {
                    val b = target as OpeningHoursView
                    if (t as Boolean) {
                        // Each true value replaces the container's content with the same
                        // openingHoursListFragment instance.
                        b.mFragmentManager.beginTransaction()
                            .replace(com.bratanor.hyperinutils.R.id.sc_opening_hours_container, b.openingHoursListFragment)
                            .commit()
                    }
                }
                else -> {
                    val b = target as ReApprovalTermsOfServiceViewModel
                    val it = t as Boolean?
                    b.ageCheckVisible.value = b.needAgeCheck.value!! && it!!
                }
            } }
}
