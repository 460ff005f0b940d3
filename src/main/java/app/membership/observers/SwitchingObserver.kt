/*
 * One LiveData observer class serves five owners. Each constructor records its owner and a kind
 * from 0 to 4, and onChanged casts both owner and the emitted value to the types for that kind.
 * The branches wire the terms button to a document's intent, mirror the logged-in flag into a view
 * model, enable verification controls, fill one or two terms text views with linked document text,
 * and recompute a combined validity flag. A mismatched value type fails at the cast or at first
 * use.
 */
package app.membership.observers

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.CityconProfilePermissions
import com.bratanor.citycon.community.viewmodels.MyMembershipViewModel
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView
import com.bratanor.login.fragment.CityconLoginVerificationFragment
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity
import com.bratanor.user.model.User
import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel
import java.util.Objects

class SwitchingObserver : Observer<Any?> {
    val kind: Int
    val owner: Any

    constructor(owner: CityconProfilePermissions) {
        kind = 0
        this.owner = owner
    }

    constructor(owner: MyMembershipViewModel) {
        kind = 1
        this.owner = owner
    }

    constructor(owner: CityconLoginVerificationFragment) {
        kind = 2
        this.owner = owner
    }

    constructor(owner: ReApprovalTermsOfServiceActivity) {
        kind = 3
        this.owner = owner
    }

    internal constructor(owner: ReApprovalTermsOfServiceViewModel) {
        kind = 4
        this.owner = owner
    }


    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                owner as CityconProfilePermissions
                // This cast is unchecked for the element type. A list of something else fails only
                // when it.type is read.
                value as List<UserDocumentEntity>

                val defaultValue = CityconProfilePermissions.DEFAULT_VALUE
                Objects.requireNonNull(owner)

                // find the terms and privacy document
                val termsEntity = value.find { it.type == "MOBILE_LOYALTY_TERMS_AND_PRIVACY" }

                // set onclick for the terms button
                termsEntity?.let {
                    // The helper returns a title and an intent as a pair, and only the intent is
                    // used here.
                    val termsIntent =
                            owner.userDocumentsHelper.value.getUserDocumentTitleAndIntent(owner, it)
                                    .second
                    // The listener is set again on every emission, so the latest document list
                    // decides where the button goes.
                    owner.findViewById<ConstraintLayout>(R.id.terms_btn)
                            .setOnClickListener(ItemClickListener(owner, termsIntent))
                }
            }

            1 -> {
                owner as MyMembershipViewModel
                value as User?
                owner.userIsLoggedIn.value = value?.loggedIn ?: false
            }

            2 -> {
                owner as CityconLoginVerificationFragment
                // The cast is to a non-null type, so a null emission throws here.
                value as Boolean
                val defaultValue = CityconLoginVerificationFragment.DEFAULT_VALUE
                // One flag enables or disables both the OK button and the "did not receive" text
                // together.
                owner.view!!.findViewById<ButtonWithProgressbarView>(com.bratanor.cityconlogin.R.id.ok_btn)
                    .setViewEnabled(value)
                owner.view!!.findViewById<TextView>(com.bratanor.cityconlogin.R.id.did_not_receive)!!.isEnabled = value
            }

            3 -> {
                owner as ReApprovalTermsOfServiceActivity
                value as List<UserDocumentEntity>?
                val DEFAULT_CODE = ReApprovalTermsOfServiceActivity.DEFAULT_CODE
                // A null list is ignored, and the text views keep their previous content.
                value?.let {
                    val documentListItems = owner.documentsHelper.value.setupUserDocumentItems(owner, it)
                    val items = owner.documentsHelper.value.getUserDocumentText(owner, value)

                    // Only one or two documents are shown. For 0 or 3 or more, nothing changes.
                    // For example, with 2 items the first view gets items[0] + " " +
                    // documentListItems[0] and the second gets items[1] + " " +
                    // documentListItems[1]. items must have at least as many entries as
                    // documentListItems, or the indexing throws.
                    when (documentListItems.size) {
                        1 -> {
                            val documentItemNavigateTo =
                                TextUtils.concat(items[0], " ", documentListItems[0])

                            owner.findViewById<TextView>(com.bratanor.commonuser.R.id.terms_of_service_first_t).apply {
                                text = documentItemNavigateTo
                                // TextUtils.concat keeps the spans of its parts.
                                // LinkMovementMethod makes the clickable spans in the joined text
                                // respond to taps.
                                movementMethod = LinkMovementMethod.getInstance()
                            }
                        }
                        2 -> {
                            val documentItemNavigateTo1 =
                                TextUtils.concat(items[0], " ", documentListItems[0])
                            val documentItemNavigateTo2 =
                                TextUtils.concat(items[1], " ", documentListItems[1])

                            owner.findViewById<TextView>(com.bratanor.commonuser.R.id.terms_of_service_first_t).apply {
                                text = documentItemNavigateTo1
                                movementMethod = LinkMovementMethod.getInstance()
                            }

                            owner.findViewById<TextView>(com.bratanor.commonuser.R.id.terms_of_service_second_t).apply {
                                text = documentItemNavigateTo2
                                movementMethod = LinkMovementMethod.getInstance()
                            }
                        }
                    }
                }
            }

            4 -> {
                owner as ReApprovalTermsOfServiceViewModel
                // This source's value and the current values of the other three fields must all be
                // non-null, or !! throws. allValid is recomputed each time this source emits.
                value as Boolean?

                owner.allValid.value = owner.combineValidity(
                    value!!,
                    owner.termsAndConditions.value!!,
                    owner.ageCheck.value!!,
                    owner.ageCheckVisible.value!!
                )
            }
        }
    }

}
