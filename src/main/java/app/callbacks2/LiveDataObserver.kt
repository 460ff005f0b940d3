/*
 * Routes LiveData emissions from one Observer class to eight kinds of screens and view models,
 * picking the handling by the runtime type of the object given at construction. Validation
 * messages become EditText errors, Boolean and list values feed other LiveData fields, coupon
 * lists refill an adapter, and a single coupon fills a benefit detail screen. There, the validity
 * text comes from the coupon's date ranges, and the image is loaded with Picasso, scaled to fit
 * the screen width. Observer registration and lifecycle are left to the caller.
 */
package app.callbacks2

import android.graphics.Paint
import android.graphics.Point
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.BecomeOneOfUsFragment
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel
import com.bratanor.commonCommunity.activity.CouponImageCallback
import com.bratanor.commonCommunity.activity.MobileBenefitDetailView
import com.bratanor.commonCommunity.fragment.mobilebenefits.CouponsListFragment
import com.bratanor.hyperinutils.data.Fonts
import com.bratanor.hyperinutils.helpers.DownScaleImageIfNeededTransformationHelper
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.old.xml.Utils
import com.bratanor.login.fragment.CityconLoginRequestFragment
import com.squareup.picasso.Picasso

/**
 * The private constructor takes Any, so only the typed public constructors below decide which
 * targets can reach onChanged.
 */
class LiveDataObserver private constructor(private val target: Any) : Observer<Any?> {

    constructor(fragment: CityconLoginRequestFragment) : this(fragment as Any)
    constructor(fragment: CouponsListFragment) : this(fragment as Any)
    constructor(detailView: MobileBenefitDetailView) : this(detailView as Any)
    constructor(viewModel: ProfileFormViewModel) : this(viewModel as Any)
    constructor(viewModel: MarketingPermissionsViewModel) : this(viewModel as Any)
    constructor(viewModel: CityconProfilePermissionsViewModel) : this(viewModel as Any)
    constructor(fragment: ProfileFormFragment) : this(fragment as Any)
    constructor(fragment: BecomeOneOfUsFragment) : this(fragment as Any)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any?) {
        // The else branch casts to the login request fragment; the public constructors leave that
        // type as the only one not matched above.
        when (target) {
            is BecomeOneOfUsFragment -> target.view!!.findViewById<EditText>(R.id.phone).error = it as String?
            is ProfileFormFragment -> target.view!!.findViewById<EditText>(R.id.zipcode).error = it as String?
            is CityconProfilePermissionsViewModel -> {
                target.loyaltyDocuments.value = it as List<Nothing>
                // Privacy policy visibility is true only when the emitted list has exactly two
                // elements.
                target.privacyPolicyVisible.value = it.size == 2
            }
            is MarketingPermissionsViewModel -> {
                // Elvis binds tighter than &&, so a null acceptance flag counts as false. The date
                // is shown only when the emitted Boolean is true, the user has an acceptance date
                // and the acceptance flag is true.
                target.emailSendingAcceptedDateVisible.value = (it as Boolean) && target.user.value?.emailSendingAcceptedDate != null && target.user.value?.emailSendingAccepted ?: false
            }
            is ProfileFormViewModel -> {
                // The emitted Boolean is the middle argument, between the privacy policy and age
                // check values. Both of those must already be set, or !! throws.
                target.profileDataCompleted.value = target.acceptTermsIfAllChecked(
                    target.privacyPolicy.value!!, it as Boolean, target.ageCheck.value!!
                )
            }
            is MobileBenefitDetailView -> {
                // A null coupon emission skips the whole detail update and leaves the previous
                // contents in place.
                val target: MobileBenefitDetailView = target
                    (it as CouponEntity?)?.let { coupon ->
                        target.coupon = coupon
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        run {
                            val dateRanges = target.couponsHelper.getValidityDateRanges(coupon)
                            // Several ranges or a coupon not valid all day get the generic
                            // check-validity text instead of concrete dates.
                            if (dateRanges.size > 1 || !coupon.validity.validWholeDay) {
                                target.mValidity.text = target.getString(com.bratanor.commonCommunity.R.string.coupon_check_validity)
                            } else if (dateRanges.isEmpty()) {
                                // With no ranges, the exception is only printed and recorded in
                                // Crashlytics, not thrown, and the validity text keeps its earlier
                                // value.
                                val exception = Exception(
                                    "coupons : empty date range exception while parsing dates  \n coupon ID:${coupon.id} \n coupon title:${coupon.title} \n expirationDate => ${coupon.validity.expirationDate}"
                                )
                                exception.printStackTrace()
                                crashlytics.recordException(exception)
                            } else {
                                val (startDate, endDate) = dateRanges[0]
                                var startDateString = Utils.API_DATE_FORMAT.format(startDate)
                                // A missing end date is treated as equal to the start, so the
                                // single-date form below is used.
                                val endDateString = if (endDate != null) Utils.API_DATE_FORMAT.format(endDate) else startDateString

                                if (startDateString.equals(endDateString)) {
                                    // The end date fills the first slot and the second slot is
                                    // empty. Every hyphen is then removed, including any that the
                                    // mValid template puts between its slots.
                                    target.mValidity.text = String.format(
                                        target.mValid, endDateString, "").replace("-","")
                                } else {
                                    // Split results are indexed at 1 and 2, so each formatted date
                                    // needs at least three dot-separated parts or this throws.
                                    val startSplit = startDateString.split("\\.".toRegex()).toTypedArray()
                                    val endSplit = endDateString.split("\\.".toRegex()).toTypedArray()
                                    val startDay = startSplit[2]
                                    val startMonth = startSplit[1]
                                    val endDay = endSplit[2]
                                    val endMonth = endSplit[1]
                                    // Shorten the start date by the parts it shares with the end date
                                    if (startDay.equals(endDay, true)) {
                                        // Example: start "1.2.9" and end "5.6.9" share part "9",
                                        // their part-1 values differ, and the start becomes
                                        // "1.2.". Start "1.6.9" with end "5.6.9" also shares "6",
                                        // and the cut at ".6" plus one gives "1.".
                                        val startWithoutDay = startDateString.substring(0, startDateString.indexOf(startDay))
                                        startDateString = if (startMonth.equals(endMonth, true)) {
                                            startDateString.substring(0, startDateString.indexOf(".$endMonth") + 1)
                                        } else {
                                            startWithoutDay
                                        }
                                    }
                                    target.mValidity.text = String.format(target.mValid, startDateString, endDateString)
                                }
                            }

                        }
                        target.howtoUseDescTextView.text =
                            target.resources.getString(com.bratanor.commonCommunity.R.string.offer_coupon_how_to_use_desc)
                        // A coupon that can't be redeemed shows the used section and hides the
                        // redeem section. A redeemable one gets its remaining count put into the
                        // "%@" placeholder.
                        if (!coupon.isCouponRedeemable) {
                            target.mUsedSection.visibility = View.VISIBLE
                            target.mRedeemSection.visibility = View.GONE
                        } else {
                            target.mUsesLeft.text =
                                target.resources.getString(com.bratanor.commonCommunity.R.string.coupon_uses)
                                    .replace("%@", coupon.availableUserRedeemCount.toString())
                        }
                        // The parent's layout params must be FrameLayout.LayoutParams or the cast
                        // throws.
                        val couponImageParent: View = target.mCouponImage.parent as View
                        val display = target.windowManager.defaultDisplay
                        val size = Point()
                        display.getSize(size)
                        val width = size.x
                        val params: FrameLayout.LayoutParams =
                            couponImageParent.layoutParams as FrameLayout.LayoutParams
                        // Example: a 1080 px display with 16 px margins and 8 px paddings on each
                        // side gives 1080 - (16+16+8+8) = 1032.
                        val finalWidth =
                            width - (params.leftMargin + params.rightMargin + couponImageParent.paddingLeft + couponImageParent.paddingRight)
                        if (coupon.imageUrl != "") {
                            // Picasso shows the placeholder while loading. Width and height are
                            // both bounded by finalWidth, and the callback receives the same
                            // width.
                            Picasso.get().load(coupon.imageUrl)
                                .placeholder(com.bratanor.commonCommunity.R.drawable.im_coupon_placeholder)
                                .transform(
                                    DownScaleImageIfNeededTransformationHelper(
                                        finalWidth,
                                        finalWidth
                                    )
                                )
                                .into(
                                    target.mCouponImage,
                                    CouponImageCallback(target, finalWidth)
                                )
                        } else {
                            // An empty URL skips Picasso and shows the placeholder drawable
                            // directly.
                            target.mCouponImage.setImageResource(com.bratanor.commonCommunity.R.drawable.im_coupon_placeholder)
                        }
                        val regularTypeface = Fonts.fonts(target).light
                        target.mUsesLeft.typeface = target.mBoldTypeface
                        target.mHowtoUse.typeface = regularTypeface
                        target.mHowtoUse.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                        target.mCouponTitle.text = coupon.title
                        // An empty store name falls back to the app name string.
                        if (coupon.storeName.isNotEmpty()) {
                            target.mStoreName.text = coupon.storeName
                        } else {
                            target.mStoreName.text = target.resources.getString(com.bratanor.commonCommunity.R.string.app_name)
                        }
                        target.mCouponDesc.text = coupon.description
                        target.couponDateRanges.text =
                            target.couponsHelper.getValidityText(target, coupon)
                        target.mHowtoUseDates.visibility = View.VISIBLE
                        // The warning icon is only ever made visible here, never hidden, so a
                        // reused view keeps it from an earlier coupon.
                        if (coupon.validity.excludedDates.size > 0) {
                            target.exclamation.visibility = View.VISIBLE

                        }
                        // The terms section is shown only for non-empty terms and is not hidden
                        // otherwise.
                        if (coupon.termsAndConditions != "") {
                            target.couponTermsSection.visibility = View.VISIBLE
                            target.couponTerms.text = coupon.termsAndConditions
                            target.couponTermsHeader.text =
                                target.resources.getString(com.bratanor.commonCommunity.R.string.mobile_benefits_terms)

                        }
                    }

            }
            is CouponsListFragment -> {
                // The list is replaced in place rather than appended to, and the adapter is
                // notified before updateList runs.
                target.items.clear()
                target.items.addAll(it as List<CouponEntity>)
                target.adapter.notifyDataSetChanged()

                target.updateList()
            }
            else -> (target as CityconLoginRequestFragment).view!!
                .findViewById<EditText>(com.bratanor.cityconlogin.R.id.phone).error = it as String?
        }
    }
}
