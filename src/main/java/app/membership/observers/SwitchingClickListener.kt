/*
 * A second multi-screen click listener uses the same pattern as the first. A constructor overload
 * records which of six screens owns the instance as a kind from 0 to 5, and onClick casts owner
 * back to that type. The branches save marketing permissions and then navigate, open the login,
 * join or events screens, request a new verification code, or build a confirmation dialog for the
 * terms re-approval screen. Nothing is shared between instances, and the clicked view is never
 * read.
 */
package app.membership.observers

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.BecomeOneOfUsActivity
import com.bratanor.citycon.community.activity.CityconThankYouView
import com.bratanor.citycon.community.activity.MarketingPermissionsActivity
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.citycon.community.fragment.JoinCommunityFragment
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.lannorio.fragment.CityconLatestFragment
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity
import app.callbacks2.NavigationClosure2
import java.util.Objects

class SwitchingClickListener : View.OnClickListener {
    /**
     * Fixed at construction to 0 to 5, one value per constructor. It selects the branch in onClick
     * and the type that owner is cast to.
     */
    val kind: Int
    val owner: Any

    constructor(owner: MarketingPermissionsActivity) {
        kind = 0
        this.owner = owner
    }

    constructor(owner: CityconMyMembershipFragment) {
        kind = 1
        this.owner = owner
    }

    constructor(owner: JoinCommunityFragment) {
        kind = 2
        this.owner = owner
    }

    constructor(owner: ProfileVerificationFragment) {
        kind = 3
        this.owner = owner
    }

    constructor(owner: CityconLatestFragment) {
        kind = 4
        this.owner = owner
    }

    constructor(owner: ReApprovalTermsOfServiceActivity) {
        kind = 5
        this.owner = owner
    }


    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                owner as MarketingPermissionsActivity
                val companion = MarketingPermissionsActivity.Companion
                // The save call comes first, so the permissions are saved whichever screen is
                // opened next.
                owner.viewModel.onSaveClicked()
                // check if we have been passed something to open
                val overrideDest = owner.intent.getSerializableExtra("override_dest") as Class<*>?
                // if yes, launch there
                if (overrideDest != null) {
                    owner.startActivity(
                        Intent(
                            owner,
                            overrideDest
                        )
                    )
                } else {
                    // otherwise go to thank you screen
                    owner.startActivity(
                        Intent(
                            owner,
                            CityconThankYouView::class.java
                        )
                    )
                }
                // The slide transition runs after startActivity, so it applies to either
                // destination.
                owner.overridePendingTransition(
                    R.anim.activity_slide_in_right,
                    R.anim.activity_slide_out_left
                )
            }

            1 -> {
                owner as CityconMyMembershipFragment
                val INITIAL_INDEX = CityconMyMembershipFragment.INITIAL_INDEX
                // Opens the login screen, using the fragment's activity as the context.
                owner.startActivity(
                    Intent(
                        owner.activity,
                        CityconLoginView::class.java
                    )
                )

            }

            2 -> {
                owner as JoinCommunityFragment
                val DEFAULT_INT = JoinCommunityFragment.DEFAULT_INT
                Objects.requireNonNull(owner)
                owner.startActivity(
                    Intent(
                        owner.activity,
                        BecomeOneOfUsActivity::class.java
                    )
                )
            }

            3 -> {
                owner as ProfileVerificationFragment
                val INITIAL_STATE = ProfileVerificationFragment.INITIAL_STATE
                // The repeat request is handed entirely to the fragment, with the flag set to
                // true.
                owner.requestVerificationCode(true)
            }

            4 -> {
                owner as CityconLatestFragment
                val DEFAULT_INT = CityconLatestFragment.DEFAULT_INT
                // As with the offers link, the events "show all" text is made unclickable before
                // the events screen is started.
                owner.view!!.findViewById<TextView>(com.bratanor.lannorio.R.id.events_show_all).isClickable = false
                owner.startActivity(
                    Intent(
                        owner.activity,
                        EventsView::class.java
                    )
                )
            }

            5 -> {
                owner as ReApprovalTermsOfServiceActivity
                val DEFAULT_CODE = ReApprovalTermsOfServiceActivity.DEFAULT_CODE
                Objects.requireNonNull(owner)
                // The dialog is built with a title, a description, a go-back positive button with
                // no action attached, and a log-out negative text. The negative action is a
                // NavigationClosure2 that wraps this activity.
                DialogBuilder.with(owner)
                    .title(owner.getString(com.bratanor.commonuser.R.string.re_approval_terms_of_service_are_you_sure))
                    .text(owner.getString(com.bratanor.commonuser.R.string.re_approval_terms_of_service_are_you_sure_desc))
                    .positiveButton(owner.getString(com.bratanor.commonuser.R.string.re_approval_terms_of_service_go_back))
                    .negativeText(owner.getString(com.bratanor.commonuser.R.string.re_approval_terms_of_service_log_out))
                    .negativeAction(NavigationClosure2(owner)).build()
            }
        }
    }

}
