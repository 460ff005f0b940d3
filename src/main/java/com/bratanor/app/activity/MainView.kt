/*
 * Builds the app's home screen: a background banner, two main buttons, four footer buttons and an
 * end-side drawer menu, filled from the shopping center proxy and, when present, the community
 * user proxy. The base activity supplies the hooks used here: initSetContentView, initialize,
 * loadViews, preLoadShoppingCenterData and updateImages. The lateinit views and proxies must be
 * assigned through those hooks before onCreate's body runs. When a RecreateListener is handed in,
 * a spinner overlay is shown at once, and the listener gets the drawer and this ProgressAware on
 * the first shopping center response, then is cleared.
 */
package com.bratanor.app.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.bratanor.app.R
import com.bratanor.app.ShoppingCenterProxy
import com.bratanor.app.data.DefaultShoppingCenterProxy
import com.bratanor.app.fragment.DrawerMenuFragment
import com.bratanor.app.fragment.MainButtonFragment
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.activity.LunchView
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.activity.OpeningHoursView
import com.bratanor.hyperinutils.activity.StoresView
import com.bratanor.hyperinutils.data.EventsCountWebservice
import com.bratanor.hyperinutils.data.OffersCountWebservice
import com.bratanor.hyperinutils.fragment.FooterButtonFragment
import com.bratanor.hyperinutils.fragment.SpinnerOverlayFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper.Recreatable
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper.RecreateListener
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener
import com.bratanor.hyperinutils.helpers.TintHelper
import com.bratanor.hyperinutils.interfaces.CommonCommunityUserProxyInterface
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ProgressAware
import com.bratanor.hyperinutils.models.MainViewButton
import com.bratanor.hyperinutils.models.MobileImage
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.squareup.picasso.Picasso
import ui.handlers.ClickHandler
import ui.handlers.ErrorLogHandler
import ui.handlers.ErrorResponseHandler
import ui.handlers.FooterBadgeUpdater
import ui.handlers.OffersBadgeUpdater

class MainView : BratanorActivity(), Recreatable, ProgressAware {
    // view
    lateinit var drawerLayout: DrawerLayout
    lateinit var backgroundBanner: ImageView
    lateinit var firstMainButton: MainButtonFragment
    lateinit var secondMainButton: MainButtonFragment
    lateinit var footerButton1: FooterButtonFragment
    lateinit var footerButton2: FooterButtonFragment
    lateinit var footerButton3: FooterButtonFragment
    lateinit var footerButton4: FooterButtonFragment
    // data
    lateinit var shoppingCenterProxy2: ShoppingCenterProxy
    /**
     * Null when the application exposes no community user proxy, which changes the third footer
     * button and skips the coupon refresh.
     */
    var communityUserProxy: CommonCommunityUserProxyInterface? = null
    var drawerMenuFragment: DrawerMenuFragment? = null
    var spinnerOverlayFragment: Fragment? = null
    /**
     * Set by addRecreateListener or restored from the saved state, and set back to null after it
     * fires once.
     */
    var recreateListener: RecreateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restored before super.onCreate, so any part of the superclass setup that reads
            // recreateListener, such as preLoadShoppingCenterData, already sees the saved value.
            recreateListener = savedInstanceState.getSerializable("recreate_listener") as RecreateListener?
        }

        super.onCreate(savedInstanceState)
        // Uses backgroundBanner, so loadViews must already have assigned it.
        updateImages()

        val menuStores = this.resources.getString(R.string.menu_stores)
        val colorPrimaryTransparent = ContextCompat.getColor(this, R.color.front_page_primary_color_transparent)
        val menuOffers = this.resources.getString(R.string.menu_offers)
        val colorSecondaryTransparent = ContextCompat.getColor(this, R.color.front_page_secondary_color_transparent)

        // Each cast to DefaultShoppingCenterProxy throws ClassCastException if
        // ShoppingCenterProxy.getInstance returns any other subtype.
        bindMainButton(firstMainButton, (shoppingCenterProxy2 as DefaultShoppingCenterProxy).getFirstMainViewButton(
                R.drawable.im_main_secondary1, menuStores, colorPrimaryTransparent, StoresView::class.java, false))
        bindMainButton(secondMainButton, (shoppingCenterProxy2 as DefaultShoppingCenterProxy).getSecondMainViewButton(
                R.drawable.im_main_secondary2, menuOffers, colorSecondaryTransparent, OffersView::class.java, false))

        val fstFooterButtonBuilder = (shoppingCenterProxy2 as DefaultShoppingCenterProxy).firstFooterBuilder
        // A builder from the proxy takes precedence; otherwise the first footer opens EventsView.
        if (fstFooterButtonBuilder != null) {
            fstFooterButtonBuilder.build(footerButton1)
        } else {
            FooterButtonFragment.Builder()
                    .footerImageId(R.drawable.events_btn)
                    .destinationClass(EventsView::class.java)
                    .build(footerButton1)
        }

        val sndFooterButtonBuilder = (shoppingCenterProxy2 as DefaultShoppingCenterProxy).secondFooterBuilder
        if (sndFooterButtonBuilder != null) {
            sndFooterButtonBuilder.build(footerButton2)
        } else if (this.resources.getBoolean(R.bool.floor_map_visible)) {
            FooterButtonFragment.Builder()
                    .footerImageId(R.drawable.map_btn)
                    .destinationClass((shoppingCenterProxy2 as DefaultShoppingCenterProxy).mapInfo.second)
                    .build(footerButton2)
        }

        val thrFooterButtonBuilder = (shoppingCenterProxy2 as DefaultShoppingCenterProxy).thirdFooterBuilder
        if (thrFooterButtonBuilder != null) {
            thrFooterButtonBuilder.build(footerButton3)
        } else {
            // With a community proxy, the coupon icon wins over the shake icon, and both open
            // couponClass. If neither coupons nor benefits is enabled, the button stays unbuilt.
            // Without a community proxy, the button opens search instead.
            val builder = FooterButtonFragment.Builder()
            if (communityUserProxy != null) {
                if (isCouponsEnabled) {
                    builder.footerImageId(R.drawable.coupons_btn)
                            .destinationClass((communityUserProxy as CommonCommunityUserProxyInterface).couponClass)
                            .usesWrapper(true).build(footerButton3)
                } else if (isBenefitsEnabled) {
                    builder.footerImageId(R.drawable.ic_shake)
                            .destinationClass((communityUserProxy as CommonCommunityUserProxyInterface).couponClass)
                            .usesWrapper(true).build(footerButton3)
                }
            } else {
                builder.footerImageId(R.drawable.ic_search).destinationClass(SearchResultView::class.java).build(footerButton3)
            }
        }

        // The fourth footer takes no proxy builder and depends only on whether lunch is enabled
        // for the loaded shopping center.
        if (mShoppingCenter.isLunchEnabled) {
            FooterButtonFragment.Builder()
                    .footerImageId(R.drawable.lunch_btn)
                    .destinationClass(LunchView::class.java)
                    .build(footerButton4)
        } else {
            FooterButtonFragment.Builder()
                    .footerImageId(R.drawable.ic_opening_hours)
                    .destinationClass(OpeningHoursView::class.java)
                    .build(footerButton4)
        }

        // Set before initToolbar so the toolbar is built with this icon.
        toolbarIcon = ContextCompat.getDrawable(this, R.drawable.main_view_icon)
        initToolbar(false)

        (shoppingCenterProxy2 as DefaultShoppingCenterProxy).startRegistrationService(this) { errorResponseEntity -> ErrorHelper.showGenericError(this@MainView, errorResponseEntity.errorMessagesId) }
        if (communityUserProxy != null) {
            (communityUserProxy as CommonCommunityUserProxyInterface).refreshCoupons(this)
        }
    }

    /**
     * Reuses the fragments saved in onSaveInstanceState when present, so a recreated activity does
     * not stack duplicate drawer menus or overlays.
     */
    override fun preLoadShoppingCenterData(savedInstanceState: Bundle?) {
        super.preLoadShoppingCenterData(savedInstanceState)
        if (savedInstanceState != null) {
            spinnerOverlayFragment = mFragmentManager.getFragment(savedInstanceState, SPINNER_OVERLAY_FRAGMENT)
        }
        if (spinnerOverlayFragment == null) {
            spinnerOverlayFragment = SpinnerOverlayFragment()
            // The overlay is attached right away only during a recreate hand-off. Otherwise it
            // stays detached until progressStarted adds it.
            if (recreateListener != null) {
                // commitNow attaches it synchronously, so it covers the content before the rest of
                // setup continues.
                mFragmentManager.beginTransaction().add(android.R.id.content, spinnerOverlayFragment!!, SPINNER_OVERLAY_FRAGMENT).commitNow()
            }
        }

        if (savedInstanceState != null) {
            drawerMenuFragment = mFragmentManager.getFragment(savedInstanceState, MENU_FRAGMENT) as DrawerMenuFragment?
        }
        if (drawerMenuFragment == null) {
            drawerMenuFragment = DrawerMenuFragment()
            // The drawer menu goes into the drawer layout under MENU_FRAGMENT, which
            // onSaveInstanceState later looks up.
            mFragmentManager.beginTransaction().add(R.id.drawer_layout, drawerMenuFragment!!, MENU_FRAGMENT).commit()
        }
        // Registers the drawer menu's listener so it also receives the shopping center response.
        mShoppingCenterListeners.add(drawerMenuFragment!!.shoppingCenterListener)

        if (recreateListener != null) {
            mShoppingCenterListeners.add(object : ShoppingCenterListener {
                override fun onResponse(shoppingCenter: ShoppingCenter) {
                    val referenceMap = HashMap<String, Any?>()
                    referenceMap["drawer_layout"] = drawerLayout
                    referenceMap["progress_aware"] = this@MainView
                    // Hands the drawer layout and this activity over under fixed keys. Clearing
                    // the field afterwards stops it from firing again and from being written into
                    // a later saved state.
                    recreateListener!!.onRecreateFinished(referenceMap)
                    recreateListener = null
                }
            })
        }
    }

    /**
     * Requires preLoadShoppingCenterData to have created spinnerOverlayFragment. Adding it while
     * it is already attached would fail in the fragment transaction.
     */
    override fun progressStarted() {
        mFragmentManager.beginTransaction().add(android.R.id.content, spinnerOverlayFragment!!, SPINNER_OVERLAY_FRAGMENT).commitNow()
    }

    override fun progressEnded() {
        // Removal is synchronous, so the overlay is gone when this returns.
        mFragmentManager.beginTransaction().remove(spinnerOverlayFragment!!).commitNow()
    }

    override fun addRecreateListener(recreateListener: RecreateListener) {
        this.recreateListener = recreateListener
    }

    override fun initSetContentView() {
        setContentView(R.layout.main_view)
    }

    override fun initialize() {
        super.initialize()
        this.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        shoppingCenterProxy2 = ShoppingCenterProxy.getInstance(this.applicationContext)
        // Assumes the application object implements CommunicatorInterface; any other application
        // class throws ClassCastException here.
        communityUserProxy = (this.applicationContext as CommunicatorInterface).commonCommunityUserProxyInterface
    }

    /**
     * Copies each field of the MainViewButton onto the fragment through its chained setters and
     * resolves the image id with the current theme left null.
     */
    private fun bindMainButton(mainButton: MainButtonFragment, mainViewButton: MainViewButton) {
        mainButton.setImage(ResourcesCompat.getDrawable(resources, mainViewButton.imageId, null))
                .setText(mainViewButton.text)
                .setColor(mainViewButton.color)
                .setDestination(mainViewButton.destination)
                .setUsesWrapper(mainViewButton.usesWrapper)
    }

    override fun loadViews() {
        super.loadViews()
        drawerLayout = this.findViewById(R.id.drawer_layout)
        backgroundBanner = this.findViewById(R.id.background_banner)
        // These fragments come from the main_view layout, so the casts hold only while that layout
        // declares these ids with these fragment types.
        firstMainButton = mFragmentManager.findFragmentById(R.id.first_main_btn) as MainButtonFragment
        secondMainButton = mFragmentManager.findFragmentById(R.id.second_main_btn) as MainButtonFragment

        footerButton1 = mFragmentManager.findFragmentById(R.id.fst_footer_btn) as FooterButtonFragment
        footerButton2 = mFragmentManager.findFragmentById(R.id.snd_footer_btn) as FooterButtonFragment
        footerButton3 = mFragmentManager.findFragmentById(R.id.thr_footer_btn) as FooterButtonFragment
        footerButton4 = mFragmentManager.findFragmentById(R.id.fth_footer_btn) as FooterButtonFragment
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main_activity_actions, menu)

        val buttonDrawable = menu.findItem(R.id.toggle_drawer).icon
        // Tints the drawer toggle icon after inflation, so the icon follows
        // drawer_menu_icon_color.
        TintHelper.tintDrawable(buttonDrawable, ContextCompat.getColor(this, R.color.drawer_menu_icon_color))

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return if (itemId == R.id.toggle_drawer) {
            // Opens the drawer from the end side, the same side checked in onPause and
            // onBackPressed.
            drawerLayout.openDrawer(GravityCompat.END)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Badge counts are fetched again on every resume, but only for footers the proxy does not
        // mark as modified. Each fetch has its own updater and error handler.
        if (!(shoppingCenterProxy2 as DefaultShoppingCenterProxy).shouldModifyFirstFooterButton()) {
            EventsCountWebservice(this).getEventsCountData(FooterBadgeUpdater(this), ErrorLogHandler(this))
        }
        if (!(shoppingCenterProxy2 as DefaultShoppingCenterProxy).shouldModifySecondFooterButton()) {
            OffersCountWebservice(this).getOffersCountData(OffersBadgeUpdater(this), ErrorResponseHandler(this))
        }
    }

    override fun onPause() {
        super.onPause()
        // Closing the drawer on pause means the screen is shown with the drawer shut when the user
        // comes back.
        val drawerOpen = drawerLayout.isDrawerOpen(GravityCompat.END)
        if (drawerOpen) {
            drawerLayout.closeDrawers()
        }
    }

    override fun updateImages() {
        super.updateImages()
        // Skipped once mobileImagesUpdated is set. The helper returns a pair of the image path and
        // an optional deep link, with im_main_primary passed as the fallback resource.
        if (!mobileImagesUpdated) {
            val mainBackground = mobileImagesHelper.getImagePath(MobileImage.ImageType.BANNER_IMAGE, R.drawable.im_main_primary)
            val deeplinkPath = mainBackground.second
            val imageURI = Uri.parse(mainBackground.first)
            val requestCreator = Picasso.get()
                    .load(imageURI)
                    .fit()
                    .centerCrop()
                    .noFade()

            // Reuses the banner's current drawable as placeholder so the old image stays visible
            // during the load. On first load it falls back to the bundled drawable.
            val placeholderDrawable = if (backgroundBanner.drawable != null) {
                backgroundBanner.drawable
            } else {
                ContextCompat.getDrawable(this, R.drawable.im_main_primary)
            }
            placeholderDrawable?.let {
                requestCreator.placeholder(placeholderDrawable)
            }
            requestCreator.into(backgroundBanner)

            if (!deeplinkPath.isNullOrEmpty()) {
                // The banner becomes clickable only if the deep link resolves to a listener. An
                // empty or null path, or a null result, leaves the click behavior unchanged.
                val onClickListener = (shoppingCenterProxy2).deepLinkComponents.createTransaction(deeplinkPath, this, shoppingCenterProxy2)
                if (onClickListener != null) {
                    backgroundBanner.isClickable = true
                    backgroundBanner.setOnClickListener(ClickHandler(onClickListener))
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only fragments still registered under their tag are written, because putFragment needs a
        // fragment that is added to this manager. A detached spinner overlay is therefore not
        // saved.
        if (mFragmentManager.findFragmentByTag(MENU_FRAGMENT) != null)
            mFragmentManager.putFragment(outState, MENU_FRAGMENT, drawerMenuFragment!!)
        if (mFragmentManager.findFragmentByTag(SPINNER_OVERLAY_FRAGMENT) != null)
            mFragmentManager.putFragment(outState, SPINNER_OVERLAY_FRAGMENT, spinnerOverlayFragment!!)
        // The listener is stored only while still pending, matching the key read back in onCreate.
        recreateListener?.let { outState.putSerializable("recreate_listener", it) }
    }

    override fun onBackPressed() {
        // Back first closes an open drawer. Only a second press reaches the default handling.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Tags shared by the fragment transactions, the saved state and the lookups in
         * onSaveInstanceState.
         */
        const val MENU_FRAGMENT = "menu_fragment"
        const val SPINNER_OVERLAY_FRAGMENT = "spinner_overlay_fragment"
    }
}
