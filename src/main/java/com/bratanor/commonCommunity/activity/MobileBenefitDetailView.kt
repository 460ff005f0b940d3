/*
 * Shows one coupon's details and lets the loaded user redeem it by holding a confirm area for
 * three seconds. The coupon id comes from the intent, and the coupon is observed through the
 * repository's LiveData, while a separate user fetch is handed to a UserFetchCallback that holds
 * this activity. onCreate's body uses the repositories and views, so initialize and loadViews must
 * have run by then. Once a redemption starts, canGoBack blocks both the back key and the toolbar
 * action, and the result arrives through RedeemSuccessCallback or RedeemErrorCallback.
 * CouponImageCallback shows a placeholder if an image load fails and blurs the image if it loads.
 */
package com.bratanor.commonCommunity.activity

import app.membership.observers.SwitchingActionClickListener
import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import callbacks.RedeemErrorCallback
import callbacks.RedeemSuccessCallback
import callbacks.UserFetchCallback
import com.bratanor.commonCommunity.R
import com.bratanor.commonCommunity.helper.CouponsHelper
import com.bratanor.commonCommunity.repositories.CouponRepository
import com.bratanor.hyperinutils.Listeners.OnLongTouchListener
import com.bratanor.hyperinutils.helpers.ImageBlurHandler
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.repositories.UserRepository
import com.squareup.picasso.Callback
import app.clicklisteners.FloorMapClickListener
import app.callbacks2.CommunityClickDispatcher
import app.callbacks2.DidNotReceiveClickListener
import app.callbacks2.LiveDataObserver

class MobileBenefitDetailView : BratanorActivity() {

    /**
     * Cleared when a redemption starts, and while false, onBackPressed and onOptionsItemSelected
     * ignore navigation. It is public, so code holding this activity can change it.
     */
    var canGoBack: Boolean = true
    /**
     * Set from the "COUPON" intent extra in onCreate and sent as text by redeemCoupon.
     */
    var couponId: Long? = null
    var coupon: CouponEntity? = null
    lateinit var couponsHelper: CouponsHelper
    lateinit var couponRepository: CouponRepository
    lateinit var userRepository: UserRepository

    lateinit var mCouponImage: ImageView
    lateinit var mCouponTitle: TextView
    lateinit var mStoreName: TextView
    lateinit var mCouponDesc: TextView
    lateinit var mValidity: TextView
    lateinit var couponDateRanges: TextView
    lateinit var mRedeem: Button
    lateinit var mUsedSection: TextView
    lateinit var mRedeemSection: LinearLayout
    lateinit var mUsesLeft: TextView
    lateinit var mHowtoUse: TextView
    lateinit var mHowtoUseDesc: LinearLayout
    lateinit var howtoUseDescTextView: TextView
    lateinit var mHowtoUseDates: LinearLayout
    lateinit var mProgressBar: RelativeLayout
    lateinit var exclamation: FrameLayout
    lateinit var expandView: FrameLayout
    lateinit var expandImage: ImageView
    lateinit var couponTerms: TextView
    lateinit var couponTermsHeader: TextView
    lateinit var couponTermsSection: LinearLayout
    lateinit var confirmRedeem: LinearLayout
    lateinit var cancelRedeem: TextView
    lateinit var couponRedeemSection: LinearLayout
    lateinit var couponDatesSection: LinearLayout
    lateinit var couponDetailSection: LinearLayout

    /**
     * Set in initResources from R.string.coupon_valid; since it is lateinit, reading it before
     * then throws.
     */
    lateinit var mValid: String
    /**
     * Null until the user fetch delivers a user, and the long-touch redeem handler returns early
     * while it is null.
     */
    var currentUser: CommonUserI? = null

    override fun initResources() {
        super.initResources()
        mValid = resources.getString(R.string.coupon_valid)
    }

    override fun initSetContentView() {
        setContentView(R.layout.coupon_detail_view)
    }

    /**
     * onCreate's body uses both repositories right after super.onCreate, so this must have run by
     * then or those lateinit reads throw.
     */
    override fun initialize() {
        super.initialize()
        logEventName = "LoyaltyClubDetailView"
        couponsHelper = CouponsHelper()
        couponRepository = CouponRepository.getInstance(applicationContext)
        userRepository = UserRepository.getInstance(applicationContext)
    }

    fun loadDefaultImage() {
        mCouponImage.setImageResource(R.drawable.im_coupon_placeholder)
    }

    /**
     * Sends an empty Bundle, so only the event name is recorded.
     */
    private fun logEvent(eventName: String) {
        mFirebaseAnalytics.logEvent(eventName, Bundle())
    }

    /**
     * Repeats the user fetch that onCreate starts, again passing a UserFetchCallback that holds
     * this activity.
     */
    fun openCoupon() {
        userRepository.getUser(UserFetchCallback(this))
    }

    private fun redeemCoupon() {
        // Does nothing if the user has not loaded yet; the long-touch handler checks for that
        // before blocking navigation and showing the progress bar.
        currentUser?.let {
            // The !! on communityId and userToken throw NullPointerException if the loaded user
            // lacks either value.
            val communityId: String = it.communityId!!
            val userToken: String = it.userToken!!
            // couponId is sent as text, so 42 becomes "42". The outcome reaches this activity only
            // through the two callbacks.
            couponRepository.redeemCoupon(
                    couponId.toString(),
                    communityId,
                    userToken,
                    RedeemSuccessCallback(this@MobileBenefitDetailView),
                    RedeemErrorCallback(this@MobileBenefitDetailView))
        }
    }

    /**
     * Flips view between GONE and VISIBLE and swaps the icon to match. A view that is INVISIBLE
     * counts as not GONE, so it becomes GONE and gets the expand icon.
     */
    fun toggleExpand(view: View) {
        if (view.getVisibility() == View.GONE) {
            expandImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_collapse));
            view.setVisibility(View.VISIBLE);
        } else {
            expandImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_expand));
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Each lookup must find its id in the coupon_detail_view layout, and onCreate attaches
     * listeners to several of these views.
     */
    override fun loadViews() {
        super.loadViews()
        mRedeem = findViewById(R.id.redeem)
        mUsesLeft = findViewById(R.id.uses_left)!!
        mValidity = findViewById(R.id.validity)!!
        mCouponImage = findViewById(R.id.coupon_image)
        mHowtoUse = findViewById(R.id.how_to_use)
        mHowtoUseDesc = findViewById(R.id.how_to_use_desc)!!
        mCouponTitle = findViewById(R.id.coupon_title)!!
        mStoreName = findViewById(R.id.store_name)!!
        mCouponDesc = findViewById(R.id.coupon_desc)!!
        mUsedSection = findViewById(R.id.used_section)!!
        mRedeemSection = findViewById(R.id.redeem_section)!!
        mProgressBar = findViewById(R.id.progressBar)
        couponDateRanges = findViewById(R.id.how_to_use_desc_date_ranges)!!
        mHowtoUseDates = findViewById(R.id.how_to_use_desc_dates)!!
        expandImage = findViewById(R.id.expand_img)
        exclamation = findViewById(R.id.exclamation)
        couponTerms = findViewById(R.id.coupon_terms)!!
        couponTermsSection = findViewById(R.id.coupon_terms_sec)!!
        couponTermsHeader = findViewById(R.id.coupon_terms_header)!!
        confirmRedeem = findViewById(R.id.confirm_use)
        cancelRedeem = findViewById(R.id.cancel_redeem)
        couponRedeemSection = findViewById(R.id.benefit_coupon_redeem_sec)!!
        couponDatesSection = findViewById(R.id.coupon_dates_section)!!
        couponDetailSection = findViewById(R.id.coupon_detil_sec)!!
        expandView = findViewById(R.id.expand_view)
        howtoUseDescTextView = findViewById(R.id.how_to_use_desc_textview)!!
    }

    /**
     * Ignores the back key while a redemption is in progress and canGoBack is false.
     */
    override fun onBackPressed() {
        if (!canGoBack)
            return
        super.onBackPressed()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(resources.getString(R.string.mobile_benefits_view_title_coupons))

        // getLongExtra returns a primitive, so couponId is never null here and the let below
        // always runs. If the extra is missing, the id is -1.
        couponId = intent.getLongExtra("COUPON", -1)
        couponId?.let {
            // The observer is tied to this activity's lifecycle.
            couponRepository.getCoupon(it).observe(this, LiveDataObserver(this))
        }

        userRepository.getUser(UserFetchCallback(this))

        mRedeem.setOnClickListener(SwitchingActionClickListener(this))
        mHowtoUse.setOnClickListener(FloorMapClickListener(this))

        expandView.setOnClickListener(DidNotReceiveClickListener(this))

        // Holding the confirm area for the full duration redeems the coupon
        confirmRedeem.setOnTouchListener(object : OnLongTouchListener(3000L) {

            // Keeps the starting background only if it is a ColorDrawable; otherwise this is null,
            // and onActionUp then sets the background to null.
            var confirmRedeemBackgroundColor = if (confirmRedeem.background is ColorDrawable) confirmRedeem.background as ColorDrawable else null;
            var drawable = confirmRedeem.background;

            override fun onActionDown() {
                val colorArray: Array<out Drawable?>
                // Two layers: the captured color, or null, fading into
                // coupon_redeem_transition_color.
                colorArray = arrayOf(confirmRedeemBackgroundColor, ColorDrawable(resources.getColor(R.color.coupon_redeem_transition_color)))

                val trans = TransitionDrawable(colorArray)
                confirmRedeem.background = trans
                trans.startTransition(3000)
            }

            override fun onActionUp() {
                // Releasing early puts the captured background back and drops the transition.
                confirmRedeem.background = confirmRedeemBackgroundColor
            }

            // canGoBack is cleared and the progress bar shown before the request starts, so the
            // user cannot leave while it runs.
            override fun onLongTouchFinish() {
                if (currentUser == null)
                    return
                logEvent("CouponRedeemed")
                canGoBack = false
                mProgressBar.setVisibility(View.VISIBLE)
                redeemCoupon()
            }

        })

        cancelRedeem.setOnClickListener(CommunityClickDispatcher(this))

    }

    /**
     * Treats any menu item as back navigation and always reports it handled. It checks canGoBack
     * itself and then calls super.onBackPressed, which skips the override above.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (canGoBack)
            super.onBackPressed()
        return true
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }

}

/**
 * Picasso callback for the coupon image, which passes blurRadius twice to ImageBlurHandler.
 */
class CouponImageCallback(private val detailView: MobileBenefitDetailView, private val blurRadius: Int) : Callback {

    override fun onError(e: Exception?) {
        // Falls back to im_coupon_placeholder through loadDefaultImage.
        detailView.loadDefaultImage()
    }

    override fun onSuccess() {
        // Works on the image Picasso has just set, so loadViews must already have assigned
        // mCouponImage.
        ImageBlurHandler(detailView, detailView.mCouponImage, blurRadius, blurRadius).execute()
    }
}
