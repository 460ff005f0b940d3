/*
 * Shows the details of one store whose id comes in the intent extra under STORE_ID. onCreate shows
 * a progress bar and asks StoreWebservice for that store. storeDataFinished then keeps the Store
 * and either wires up the coupon LiveData or renders straight away. Rendering fills the image
 * area, description, action buttons, opening hours, exceptional hours and contact actions. It
 * relies on the view fields bound in loadViews and the drawables and strings loaded in
 * initResources, so both must have run before any render. renderStoreSafely wraps the render so
 * that a thrown exception is logged and recorded instead of ending the activity.
 */
package com.bratanor.hyperinutils.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.ui.callbacks.StoreDataLoadedCallback
import com.daimajia.slider.library.Indicators.PagerIndicator
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.google.common.base.Strings
import com.google.common.collect.Lists
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.data.Fonts
import com.bratanor.hyperinutils.data.StoreWebservice
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.hyperinutils.fragment.OpeningHoursFragment
import com.bratanor.hyperinutils.helpers.BlurListener
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.FloorNameHelper
import com.bratanor.hyperinutils.helpers.UnformattedOpeningHourHelper
import com.bratanor.hyperinutils.interfaces.CommonCommunityUserProxyInterface
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.view.CallToActionComponentView
import com.bratanor.hyperinutils.view.ExpandablePanel
import com.bratanor.hyperinutils.view.SliderView
import com.percolate.caffeine.ActivityUtils
import com.percolate.caffeine.ViewUtils
import com.squareup.picasso.Picasso
import app.membership.observers.ActionClickListener
import app.callbacks2.ButtonClickDispatcher
import app.callbacks2.ClickDispatcher
import app.callbacks2.CommunityClickDispatcher
import app.callbacks2.DidNotReceiveClickListener
import app.callbacks2.ObserverDispatcher
import app.callbacks2.ProfileClickDispatcher
import feedback.FeedbackClickListener
import app.clicklisteners.FloorMapClickListener
import app.membership.listeners.ViewModelObserver
import ui.handlers.ClickHandler
import ui.handlers.LoginVerificationErrorCallback
import java.text.SimpleDateFormat

class StoreDetailsView : DefaultBratanorActivity() {

    /**
     * Gets a source and an observer only in storeDataFinished, and only when the community user
     * proxy is non-null. Otherwise it never emits.
     */
    val couponsLiveData = MediatorLiveData<List<CouponEntity>>()

    /**
     * renderStore hides either slider or singleImageView, depending on how many images the store
     * has.
     */
    var slider: SliderLayout? = null
    var singleImageView: ImageView? = null

    var storeName: TextView? = null
    var titleDescription: TextView? = null

    var expandableText: TextView? = null
    var expandPanel: ExpandablePanel? = null

    var offersButton: Button? = null
    var benefitsButton: Button? = null
    var lunchButton: Button? = null
    var feedbackButton: Button? = null

    var openingHoursHeading: TextView? = null

    var exceptionalHoursButton: Button? = null
    var exceptionalHoursContainer: LinearLayout? = null
    var exceptionalHoursHeading: TextView? = null

    var contactHeading: TextView? = null

    var phoneAction: CallToActionComponentView? = null
    var emailAction: CallToActionComponentView? = null
    var webAction: CallToActionComponentView? = null
    var floorAction: CallToActionComponentView? = null

    /**
     * Resolved once in initResources; the !! there throws if a drawable cannot be resolved.
     */
    var tipsBenefitsIcon: Drawable? = null
    var couponsIcon: Drawable? = null
    var lunchIcon: Drawable? = null
    var feedbackIcon: Drawable? = null
    var exceptionIcon: Drawable? = null

    /**
     * Pattern for SimpleDateFormat, used to print the dates of exceptional opening hours.
     */
    var dateFormat: String? = null
    var storeClosedText: String? = null

    var collapseIcon: Drawable? = null
    var expandIcon: Drawable? = null

    /**
     * Null until storeDataFinished assigns it; renderStore and loadStoreCoupons read it with !!,
     * so they must not run before that.
     */
    var store: Store? = null

    /**
     * Read by renderStore to show or hide the benefits button and its separator; the shown code
     * only ever sets it to false.
     */
    var hasBenefits = false
    /**
     * True only when the store has a lunch menu and the shopping center has lunch enabled. For
     * example, a store with a lunch menu in a center with lunch disabled gives false.
     */
    var hasLunchMenu = false
    var storeId: Long? = null

    /**
     * Assigned in initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mShoppingCenterProxy: ShoppingCenterProxyInterface

    /**
     * Set in onCreate; renderStoreSafely dereferences it with !!.
     */
    var crashlytics: FirebaseCrashlytics? = null

    /**
     * May be null, and then the store renders without loading coupons.
     */
    var mCommonCommunityUserProxy: CommonCommunityUserProxyInterface? = null

    /**
     * The store must be assigned first because loadStoreCoupons reads store!!.id. With a proxy,
     * this method does not call render itself; that is left to the observers attached below. The
     * progress bar is hidden in both branches, even before any coupons arrive.
     */
    fun storeDataFinished(store: Store) {
        this.store = store
        hasLunchMenu = store.isHasLunchMenu && shoppingCenter.isLunchEnabled
        if (mCommonCommunityUserProxy != null) {
            // The source is added before observe is called. Observing with this activity as
            // lifecycle owner delivers updates only while it is started and removes the observer
            // when it is destroyed.
            couponsLiveData.addSource(loadStoreCoupons(), ObserverDispatcher(this))
            couponsLiveData.observe(this, ViewModelObserver(this))
        } else {
            hasBenefits = false
            renderStoreSafely()
        }
        findViewById<View>(R.id.progressBar).visibility = View.GONE
    }

    override fun initResources() {
        super.initResources()
        // A local copy of the resources getter, so every lookup below reads from one object.
        val resources = resources
        tipsBenefitsIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_tips_et_benefits_drawable, null)!!
        couponsIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_coupons_drawable, null)!!
        lunchIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_lunch_drawable, null)!!
        feedbackIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_feedback_drawable, null)!!
        exceptionIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_exception, null)!!
        dateFormat = resources.getString(R.string.date_format_main)
        storeClosedText = resources.getString(R.string.store_closed)
        collapseIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_collapse_holo_light, null)!!
        expandIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_expand_holo_light, null)!!
    }

    override fun initSetContentView() {
        setContentView(R.layout.store_details_view)
    }

    override fun initialize() {
        super.initialize()
        // Casts the application context; this throws ClassCastException if the application does
        // not implement CommunicatorInterface.
        mShoppingCenterProxy = (applicationContext as CommunicatorInterface).getShoppingCenterProxy()
        mCommonCommunityUserProxy = (applicationContext as CommunicatorInterface).commonCommunityUserProxyInterface
    }

    /**
     * Asks the proxy for coupons of the current store, converting its id to Long. The lambda
     * receives errors. A LoyaltyTermNotApprovedError sends the user into the approval flow with a
     * StoreDetailsCallback; every other error shows a generic message from its errorMessagesId.
     */
    fun loadStoreCoupons(): LiveData<List<CouponEntity>> {
        return mCommonCommunityUserProxy!!.getStoreSpecificCoupons(this, store!!.id.toLong()) {
            if (it !is LoyaltyTermNotApprovedError) {
                ErrorHelper.showGenericError(this, it.errorMessagesId)
            } else {
                // the user has not yet approved the loyalty terms
                mCommonCommunityUserProxy!!.onUserDocumentNotApproval(this, StoreDetailsCallback( this))
            }
        }
    }

    /**
     * Sets the main typeface and puts the drawable at the start edge with 12 pixels of padding. A
     * null button throws at the !!.
     */
    fun styleButton(drawable: Drawable?, button: Button?) {
        button!!.setTypeface(mMainTypeface)
        button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        button.setCompoundDrawablePadding(12)
    }

    /**
     * Builds the whole store screen from store and the flags computed in storeDataFinished.
     * Several views are only ever made visible here, never hidden, so their layout defaults decide
     * the other case.
     */
    fun renderStore() {
        val imageUrls = store!!.images
        // Two or more images go to the slider; one image or none shows the single image view.
        // A null list is treated as having no images.
        if (imageUrls.isNullOrEmpty()  || imageUrls.size <= 1) {
            // Exactly one image: the loading bar is shown and ImageLoadedCallback receives the
            // Picasso result.
            if (imageUrls != null && imageUrls.size == 1) {
                //has single image
                findViewById<View>(R.id.loading_bar).visibility = View.VISIBLE

                val image = imageUrls[0]
                // fit() makes Picasso wait until the view has a size, and centerInside keeps the
                // whole image visible.
                Picasso.get().load(image).fit().centerInside().into(singleImageView, ImageLoadedCallback(this))
            } else {
                //has no images
                slider!!.visibility = View.GONE
                // No images: the slider is hidden and the placeholder fills the single image view
                // with centerCrop, so it is cropped rather than letterboxed.
                tintBackIcon(resources.getColor(R.color.store_details_top_placeholder_items_tint))
                Picasso.get().load(R.drawable.im_store_img_placeholder).fit().centerCrop().into(singleImageView)
            }
        } else {
            // Two or more images: one SliderView is made per URL, so three URLs give three slides.
            // Each is center-inside with a BlurListener, and the page indicator is hidden.
            val imageSliders = Lists.newArrayList<BaseSliderView>()
            slider!!.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible)
            for (imageUrl in imageUrls) {
                val sliderView = SliderView(this)
                sliderView.setScaleType(BaseSliderView.ScaleType.CenterInside)
                sliderView.setOnImageLoadListener(BlurListener())
                sliderView.image(imageUrl)

                imageSliders.add(sliderView)
            }
            for (imageSlider in imageSliders) slider!!.addSlider(imageSlider)
            singleImageView!!.visibility = View.GONE
            // Handler() binds to the calling thread's Looper, so this render must run on the main
            // thread. Auto-cycling starts 1000 ms later.
            Handler().postDelayed({ slider!!.startAutoCycle() }, 1000)
        }

        storeName!!.text = store!!.name
        // set the description title
        if (Strings.isNullOrEmpty(store!!.descriptionTitle)) {
            titleDescription!!.visibility = View.GONE
        } else {
            titleDescription!!.text = store!!.descriptionTitle
            titleDescription!!.typeface = Fonts.fonts(this).regular
        }

        // Without a description, the whole expand panel is hidden and no expand listener is
        // attached.
        if (Strings.isNullOrEmpty(store!!.description)) {
            expandPanel!!.visibility = View.GONE
        } else {
            expandableText!!.text = store!!.description
            expandableText!!.typeface = mMainTypeface
            expandPanel!!.setOnExpandListener(DescriptionExpandListener(this))
        }

        // Separator 1 becomes visible when any of lunch, offers or benefits applies. If none
        // applies, it keeps its layout default.
        if (hasLunchMenu) {
            findViewById<View>(R.id.separator_line_1).visibility = View.VISIBLE
        } else if (store!!.offerCount > 0 || hasBenefits) {
            findViewById<View>(R.id.separator_line_1).visibility = View.VISIBLE
        }

        // Offers are only ever shown here, for an offerCount above zero; a count of zero leaves
        // the button and separator 2 at their defaults.
        if (store!!.offerCount > 0) {
            findViewById<View>(R.id.separator_line_2).visibility = View.VISIBLE
            offersButton!!.visibility = View.VISIBLE
        }
        // Unlike the offers and lunch buttons, benefits is set explicitly both ways.
        if (hasBenefits) {
            findViewById<View>(R.id.separator_line_3).visibility = View.VISIBLE
            benefitsButton!!.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.separator_line_3).visibility = View.GONE
            benefitsButton!!.visibility = View.GONE
        }
        if (hasLunchMenu) {
            lunchButton!!.visibility = View.VISIBLE
            findViewById<View>(R.id.separator_line_4).visibility = View.VISIBLE
        }

        // All four buttons get styled whether or not they are visible. The pairing is as written:
        // offers gets tipsBenefitsIcon and benefits gets couponsIcon.
        styleButton(lunchIcon, lunchButton)
        styleButton(tipsBenefitsIcon, offersButton)
        styleButton(couponsIcon, benefitsButton)
        styleButton(feedbackIcon, feedbackButton)


        // Listeners are attached even to buttons that stay hidden.
        lunchButton!!.setOnClickListener(ClickDispatcher(this))
        offersButton!!.setOnClickListener(ClickHandler(this))
        benefitsButton!!.setOnClickListener(ProfileClickDispatcher(this))

        feedbackButton!!.setOnClickListener(FeedbackClickListener(this))

        // opening hours section
        if (!store!!.unformattedOpeningHours.isEmpty()) {
            openingHoursHeading!!.visibility = View.VISIBLE
            openingHoursHeading!!.typeface = mMainTypeface
            val unformattedOpeningHourHelper = UnformattedOpeningHourHelper(applicationContext)

            for (i in 0 until store!!.unformattedOpeningHours.size) {
                val dayOfWeek = unformattedOpeningHourHelper.formattedDay(store!!.unformattedOpeningHours[i])
                val hours = unformattedOpeningHourHelper.formattedHours(store!!.unformattedOpeningHours[i])
                val openingHoursFragment = OpeningHoursFragment.newInstance(dayOfWeek, hours)
                val tag = "opening_hours_$i"
                val transaction = mFragmentManager.beginTransaction()
                // Removing any fragment that already has this tag, in the same transaction, keeps
                // a repeated render from stacking duplicate rows for that index.
                mFragmentManager.findFragmentByTag(tag)?.let { transaction.remove(it) }
                transaction.add(R.id.opening_hours_container, openingHoursFragment, tag).commit()
            }
        }

        // exceptional opening hours section
        exceptionalHoursHeading!!.typeface = mMainTypeface
        if (!store!!.exceptionalOpeningHours.isEmpty()) {
            exceptionalHoursButton!!.visibility = View.VISIBLE
            val inflater = layoutInflater
            // The formatter uses the pattern from resources and the active locale.
            val sdf = SimpleDateFormat(dateFormat, activeLocale)
            exceptionalHoursButton!!.typeface = mMainTypeface

            // The icon is tinted before it becomes the button's start drawable.
            exceptionIcon!!.setTint(resources.getColor(R.color.store_details_exceptional_hours_tint))
            exceptionalHoursButton!!.setCompoundDrawablesWithIntrinsicBounds(exceptionIcon, null, null, null)

            // Destructuring is positional: day, isOpen, reasonText and openingHours bind to the
            // entry's component1 through component4 in that order. Reordering that class's
            // properties would silently swap these values.
            for ((day, isOpen, reasonText, openingHours) in store!!.exceptionalOpeningHours) {
                // Inflated with attachToRoot false so layout params come from the container; the
                // row is then added explicitly with addView.
                val view = inflater.inflate(R.layout.exceptional_openinghour, exceptionalHoursContainer, false)
                val date = ViewUtils.findViewById(view, R.id.date) as TextView
                date.text = sdf.format(day)
                date.typeface = mSecondaryTypeface

                val reason = ViewUtils.findViewById(view, R.id.reason) as TextView
                reason.text = reasonText
                reason.typeface = mSecondaryTypeface
                val hours = ViewUtils.findViewById(view, R.id.hours) as TextView
                // A closed day shows storeClosedText in place of the hours string.
                if (isOpen) {
                    hours.text = openingHours
                } else {
                    hours.text = storeClosedText
                }
                hours.typeface = mSecondaryTypeface

                exceptionalHoursContainer!!.addView(view)
            }

            exceptionalHoursButton!!.setOnClickListener(ButtonClickDispatcher(this))
        }

        // Any of the four contact actions below sets this, and the contact heading is shown only
        // if at least one did.
        var hasContactActions = false
        // One span instance is reused for the phone, homepage and email texts.
        val underlineSpan = UnderlineSpan()

        // floor map
        if (mShoppingCenterProxy.storeHasLocationInMap(store) && resources.getBoolean(R.bool.floor_map_visible)) {
            floorAction!!.visibility = View.VISIBLE
            val floor = FloorNameHelper.getStoreFloorString(store)
            val floorActionText = SpannableString(floor)
            floorAction!!.setText(floorActionText)
            floorAction!!.setOnClickListener(FloorMapClickListener(this))
            hasContactActions = true
        }

        // Phone number
        if (!Strings.isNullOrEmpty(store!!.phone)) {
            phoneAction!!.visibility = View.VISIBLE
            val contactActionText = SpannableString(store!!.phone)
            // The span covers the whole string, from 0 to its length, with flags 0.
            contactActionText.setSpan(underlineSpan, 0, contactActionText.length, 0)
            phoneAction!!.setText(contactActionText)
            phoneAction!!.setOnClickListener(DidNotReceiveClickListener(this))
            hasContactActions = true
        }

        // Homepage
        if (!Strings.isNullOrEmpty(store!!.homepage)) {
            webAction!!.visibility = View.VISIBLE
            val contactActionText = SpannableString(store!!.homepage)
            contactActionText.setSpan(underlineSpan, 0, contactActionText.length, 0)
            webAction!!.setText(contactActionText)
            webAction!!.setOnClickListener(CommunityClickDispatcher(this))
            hasContactActions = true
        }

        // Email
        if (!Strings.isNullOrEmpty(store!!.email)) {
            emailAction!!.visibility = View.VISIBLE
            val contactActionText = SpannableString(store!!.email)
            contactActionText.setSpan(underlineSpan, 0, contactActionText.length, 0)
            emailAction!!.setText(contactActionText)
            emailAction!!.setOnClickListener(ActionClickListener(this))
            hasContactActions = true
        }

        if (hasContactActions) {
            contactHeading!!.visibility = View.VISIBLE
            contactHeading!!.typeface = mMainTypeface
        }

    }

    /**
     * Binds every view field renderStore uses. A missing id leaves its field null, and
     * renderStore's !! would then throw.
     */
    override fun loadViews() {
        super.loadViews()

        slider = findViewById(R.id.slider)
        singleImageView = findViewById(R.id.single_image_view)

        storeName = findViewById(R.id.store_name)
        titleDescription = findViewById(R.id.title_description)

        expandableText = findViewById(R.id.expandable_text)
        expandPanel = findViewById(R.id.expand_panel)

        offersButton = findViewById(R.id.btn_offers)
        benefitsButton = findViewById(R.id.btn_benefits)
        lunchButton = findViewById(R.id.btn_lunch)
        feedbackButton = findViewById(R.id.btn_feedback)

        openingHoursHeading = findViewById(R.id.opening_hours_heading)
        exceptionalHoursButton = findViewById(R.id.exceptional_opening_hours)
        exceptionalHoursContainer = findViewById(R.id.exceptional_opening_hours_container)
        exceptionalHoursHeading = findViewById(R.id.exceptional_opening_hours_heading)

        contactHeading = findViewById(R.id.contact)
        phoneAction = findViewById(R.id.call_to_action_phone)
        emailAction = findViewById(R.id.call_to_action_email)
        webAction = findViewById(R.id.call_to_action_web)
        floorAction = findViewById(R.id.call_to_action_floor)
    }

    /**
     * The View parameter is not used; it always opens the map focused on the current store.
     */
    fun locationClicked(v: View?) {
        mShoppingCenterProxy.goToMapWithStoreLocation(store, this)
    }

    /**
     * Catches every Exception from renderStore, so a failure leaves a partly filled screen instead
     * of a crash. The error is logged and recorded as a non-fatal in Crashlytics.
     */
    fun renderStoreSafely() {
        try {
            renderStore()
        } catch (exception: Exception) {
            Log.e("Error", "Failed to setup store views")
            exception.printStackTrace()
            crashlytics!!.recordException(exception)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        crashlytics = FirebaseCrashlytics.getInstance()
        // The as Long cast throws if the extra is missing or has another type.
        storeId = ActivityUtils.getExtraObject(this, STORE_ID) as Long

        // The progress bar is shown before the request; storeDataFinished hides it again.
        findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
        StoreWebservice(applicationContext)
                .getStoreData(storeId!!, StoreDataLoadedCallback(this), LoginVerificationErrorCallback(this))


        initOverlayToolbar()
    }

    companion object {

        /**
         * Intent extra key that onCreate reads; callers must put a Long under it.
         */
        const val STORE_ID = "storeId"
    }
}
