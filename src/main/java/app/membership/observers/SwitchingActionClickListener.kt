/*
 * One click listener class serves eight screens. Each constructor stores its screen in owner and a
 * fixed number 0 to 7 in kind. onClick switches on kind, casts owner back to that screen's type
 * and runs that screen's action: close a dialog, open coupons, hand the click to the screen, leave
 * the join flow, submit a PIN, show offers, show a coupon as used, or send document approval. Both
 * fields are set once in the constructor, so an instance always does the same thing on every
 * click.
 */
package app.membership.observers

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.callbacks2.ErrorListenerDispatcher
import app.callbacks2.PinVerificationSuccessCallback
import com.google.common.base.Strings
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.UpdateProfileDialogActivity
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.citycon.community.fragment.JoinCommunityFragment
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.lannorio.fragment.CityconLatestFragment
import com.bratanor.commonCommunity.activity.MobileBenefitDetailView
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity

class SwitchingActionClickListener : View.OnClickListener {
    /**
     * Chooses the branch in onClick. Only the constructors set it, and each value is tied to one
     * owner type, so the cast at the top of each branch matches.
     */
    val kind: Int
    /**
     * Typed Any so that one field can hold any of the eight screens. Each branch casts it back
     * according to kind.
     */
    val owner: Any

    constructor(owner: UpdateProfileDialogActivity) {
        kind = 0
        this.owner = owner
    }

    constructor(owner: CityconMyMembershipFragment) {
        kind = 1
        this.owner = owner
    }

    constructor(owner: CommunityEditFragment) {
        kind = 2
        this.owner = owner
    }

    constructor(owner: JoinCommunityFragment) {
        kind = 3
        this.owner = owner
    }

    constructor(owner: ProfileVerificationFragment) {
        kind = 4
        this.owner = owner
    }

    constructor(owner: CityconLatestFragment) {
        kind = 5
        this.owner = owner
    }

    constructor(owner: MobileBenefitDetailView) {
        kind = 6
        this.owner = owner
    }

    constructor(owner: ReApprovalTermsOfServiceActivity) {
        kind = 7
        this.owner = owner
    }


    /**
     * The clicked view v is ignored, so the result depends only on kind. There is no else branch.
     * Only the constructors set kind, and they only use 0 to 7.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                owner as UpdateProfileDialogActivity
                val PLACEHOLDER = UpdateProfileDialogActivity.PLACEHOLDER
                owner.finish()
            }

            1 -> {
                owner as CityconMyMembershipFragment
                val INITIAL_INDEX = CityconMyMembershipFragment.INITIAL_INDEX
                // getCouponsIntent may return null, and then nothing is started. The fragment's
                // activity is passed as the context.
                val couponsIntent = owner.shoppingCenterProxyInterface.getCouponsIntent(owner.activity)
                couponsIntent?.let {
                    owner.startActivity(couponsIntent)
                }
            }

            2 -> {
                owner as CommunityEditFragment
                val companion = CommunityEditFragment.Companion
                owner.handleClick()
            }

            3 -> {
                owner as JoinCommunityFragment
                // return to the main screen when opened from the splash screen
                owner.openedFrom?.let {
                    // The main activity is started only when openedFrom equals "Splash". In every
                    // other case, null included, the activity is just finished.
                    if (("Splash") == owner.openedFrom) {
                        owner.startActivity(
                            Intent(
                                owner.activity,
                                owner.mainClassProvider.mainClass
                            )
                        )
                    }
                }
                // Finishing happens on every path. The !! throws if the fragment is no longer
                // attached to an activity.
                owner.activity!!.finish()
            }

            4 -> {
                owner as ProfileVerificationFragment
                val INITIAL_STATE = ProfileVerificationFragment.INITIAL_STATE
                // isPending is set to true just before the request is sent. While it stays true,
                // further taps do nothing, so a second request is not sent for the same PIN.
                if (!owner.isPending) {
                    val enteredPin =
                        owner.view!!.findViewById<EditText>(R.id.pin_edit)!!.text
                            .toString()
                    // An empty or missing PIN sends nothing and leaves isPending false, so the
                    // user can tap again.
                    if (!Strings.isNullOrEmpty(enteredPin)) {
                        owner.isPending = true
                        // Both communityUser and its phoneNumber must be non-null, or the !!
                        // throws before any request is made. The result is routed back to this
                        // fragment through the success and error callback objects.
                        owner.userRepository.loginValidateVerificationPinCode(
                            owner.communityUser!!.phoneNumber!!,
                            enteredPin,
                            PinVerificationSuccessCallback(owner as ProfileVerificationFragment),
                            ErrorListenerDispatcher(owner as ProfileVerificationFragment)
                        )
                    }
                }
            }
            5 -> {
                owner as CityconLatestFragment
                val DEFAULT_INT = CityconLatestFragment.DEFAULT_INT
                // The "show all" text is made unclickable before the offers are shown, so it no
                // longer reacts to taps.
                owner.view!!.findViewById<TextView>(com.bratanor.lannorio.R.id.offers_show_all).isClickable = false
                owner.cityconMainView.showOffers()
            }

            6 -> {
                owner as MobileBenefitDetailView
                val DEFAULT_VALUE = MobileBenefitDetailView.DEFAULT_VALUE
                // Switches the detail screen to its used state: the how-to text and redeem section
                // are shown, the dates and redeem button are hidden, and the detail section gets
                // the used background color.
                owner.mHowtoUseDesc.visibility = View.VISIBLE
                owner.couponRedeemSection.visibility = View.VISIBLE
                owner.couponDatesSection.visibility = View.GONE
                owner.mRedeem.visibility = View.GONE
                owner.couponDetailSection.setBackgroundColor(owner.resources.getColor(com.bratanor.commonCommunity.R.color.coupon_details_used_background_color))
            }
            7 -> {
                owner as ReApprovalTermsOfServiceActivity
                val DEFAULT_CODE = ReApprovalTermsOfServiceActivity.DEFAULT_CODE
                // The progress bar is shown before the approval status is sent, so the user sees
                // that work has started.
                owner.mProgressBar.visibility = View.VISIBLE
                owner.viewModel.sendDocumentsApprovalStatus()
            }
        }
    }

}
