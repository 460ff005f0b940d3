/*
 * Base class for the app's activities that prepares locale, analytics, shared services, fonts, the
 * toolbar and shopping center data before a screen is used. onCreate adjusts the locale and then
 * either runs the launcher flow (notification channels and mandatory permissions) or calls
 * performSetup directly; launcher activities resume setup later from onActivityResult.
 * performSetup runs a fixed sequence of steps and sets the initialized flag last. That flag
 * decides whether onResume requests lift data and whether onDestroy unregisters the image
 * broadcast receiver. The static shopping center and its listener set are shared by every
 * instance: handleShoppingCenterResponse stores new data, notifies and clears the listeners, then
 * calls a subclass hook.
 */
package com.bratanor.hyperinutils.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bratanor.bratanor_network.api.BratanorDataLoader;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.MobileImagesWebservice;
import com.bratanor.hyperinutils.data.MobileLiftsWebservice;
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;
import com.bratanor.hyperinutils.helpers.BratanorPermissions;
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener;
import com.bratanor.hyperinutils.helpers.ToolbarHelper;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.LauncherBratanorActivity;
import com.bratanor.hyperinutils.interfaces.MobileImagesHelperInterface;
import com.bratanor.hyperinutils.models.LocalLink;
import com.bratanor.hyperinutils.models.MobileImage;
import com.bratanor.hyperinutils.models.MobileImages;
import com.bratanor.hyperinutils.models.MobileSpecificContent;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;

import callbacks.MobileImagesSuccessListener;
import callbacks.MobileLiftsSuccessListener;
import callbacks.ShoppingCenterSuccessListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import app.callbacks2.LauncherClosure;
import app.callbacks2.ResultCallbackDispatcher;

import app.membership.listeners.CouponOpenErrorListener;
import app.membership.listeners.RequestErrorListener;

import app.membership.observers.ActionClickListener;

import ui.handlers.ErrorLogHandler;

/**
 * Base activity that sets up shopping center data, fonts and the toolbar.
 */

public abstract class DefaultBratanorActivity extends PermissionHandlingActivity {

    /**
     * Assigned only in initialize, so it stays null until performSetup has run; onBackPressed
     * checks for that.
     */
    public BratanorDataLoader mDataLoader;
    public FirebaseAnalytics mFirebaseAnalytics;
    public AppPreferences mAppPreferences;
    public FragmentManager mFragmentManager;
    public Typeface mMainTypeface;
    public Typeface mSecondaryTypeface;
    public Typeface mBoldTypeface;
    public Typeface mMediumTypeface;
    public Typeface mLightTypeface;
    public Typeface mRegularTypeface;
    public Drawable toolbarIcon;
    public Drawable logoIcon;
    public Drawable transparentBackIcon;
    public Drawable backIcon;
    public Bundle savedBundle;
    public MobileImagesHelperInterface mobileImagesHelper;
    public Toolbar mToolbar;
    public TextView mToolbarTitle;
    public ImageView mToolbarCenteredImageView;
    public ImageView toolbarLeftLogo;
    public FirebaseCrashlytics crashlytics;
    /**
     * Becomes true only as the last step of performSetup. Until then onResume skips the lift
     * request and onDestroy skips unregistering the receiver.
     */
    public boolean initialized = false;
    public boolean isPaused;
    /**
     * When left null, logEvent uses the runtime class's simple name as the analytics event name.
     */
    public String logEventName = null;
    /**
     * Asset path read from a string resource in initResources and used by setupToolbar to build
     * the title typeface.
     */
    public String toolbarFontName;
    public String toolbarTitleText;
    /**
     * Font asset paths are filled by initResources and turned into Typefaces later in
     * performSetup, so initResources must run before the createFromAsset calls.
     */
    public String mainFontName;
    public String secondaryFontName;
    public String boldFontName;
    public String mediumFontName;
    public String lightFontName;
    public String regularFontName;

    /**
     * Read by logEvent inside performSetup, so a subclass must set it before performSetup runs
     * (for example in preInit or a field initializer) for it to have any effect.
     */
    public boolean disableAutomaticEventLogging = false;
    /**
     * Only set to true, by MobileImagesReceiver; nothing in this class resets it.
     */
    public boolean mobileImagesUpdated = false;
    /**
     * Static, so listeners registered from any activity wait for the next shopping center response
     * in any instance. Because it is a set, a listener that is equal to one already added is not
     * stored twice.
     */
    public static Set<ShoppingCenterListener> mShoppingCenterListeners = new HashSet<>();

    /**
     * Registered in initialize and unregistered in onDestroy, but only once setup has completed.
     */
    public final MobileImagesReceiver mobileImagesReceiver = new MobileImagesReceiver();
    /**
     * Static, so the most recently loaded shopping center is shared by all activities in the
     * process. performSetup and getShoppingCenter fall back to stored data when it is null.
     */
    public static ShoppingCenter mShoppingCenter;

    /**
     * Both flags come from boolean resources in initResources. They decide whether performSetup
     * requests mobile images and whether handleShoppingCenterResponse builds link images.
     */
    public boolean mobileImageUpdateNeeded;
    public boolean linkImageNeeded;

    /**
     * When false, both the system back press and the toolbar home item are swallowed without any
     * navigation.
     */
    public boolean backButtonEnabled = true;

    // Custom transitions
    public int animInResId;
    public int animOutResId;
    /**
     * Only setAnimBackTransition sets this to true, and nothing here sets it back to false.
     */
    public boolean animateBackTransition = false;

    /**
     * For launcher activities these are written to the saved state in onSaveInstanceState and read
     * back in startLauncherFlow.
     */
    public boolean waitingForTestingResult = false;
    public boolean waitingForLauncherResult = false;

    public List<MobileSpecificContent> mobileSpecificContents = Lists.newArrayList();

    /**
     * Called by performSetup after initResources and before loadViews, so the layout it sets must
     * contain the toolbar view ids that loadViews looks up.
     */
    public abstract void initSetContentView();

    /**
     * Invoked by MobileImagesReceiver each time the images broadcast arrives.
     */
    public void updateImages() {
        // Just an optional method override to use
    }

    /**
     * @return False to skip the default initialization in onCreate.
     */
    public boolean preInit() {
        return true;
    }

    public DefaultBratanorActivity() {
        super();

        //Always update locale
        BratanorLanguageHelper.updateLocale(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context through the language helper before any resources are resolved, so
        // strings and booleans read later come from the chosen locale.
        super.attachBaseContext(BratanorLanguageHelper.onAttach(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before preInit so Crashlytics is available even when a subclass skips the
        // default initialization.
        crashlytics = FirebaseCrashlytics.getInstance();
        // When preInit returns false, neither setup path runs: initialized stays false and no
        // receiver is registered.
        if (preInit()) {
            //Make sure that the locale is correct before continuing
            BratanorLanguageHelper.updateLocaleOnRunningActivity(this);
            // Launcher activities defer performSetup until the permission and language flow
            // finishes; it is resumed from onActivityResult.
            if (this instanceof LauncherBratanorActivity) {
                startLauncherFlow(savedInstanceState);
            } else {
                performSetup(savedInstanceState);
            }
        }
    }

    /**
     * Final setups before activity is shown to the user. After this, the initialized flag is
     * set to true.
     */
    public final void performSetup(Bundle savedInstanceState) {
        // initialize runs first because logEvent needs mFirebaseAnalytics, and the receiver must
        // be registered before any image broadcast can arrive.
        initialize();
        logEvent();
        initResources();
        initSetContentView();
        // Views are looked up only after initSetContentView has inflated the layout; otherwise
        // findViewById returns null.
        loadViews();
        // The hook runs before the stored-data fallback, so an override can fill mShoppingCenter
        // first.
        preLoadShoppingCenterData(savedInstanceState);
        // Stored data is read only if no activity has already filled the shared static field.
        if(mShoppingCenter == null) {
            mShoppingCenter = new ShoppingCenterWebservice(this.getApplicationContext())
                    .getCurrentShoppingCenterData();
        }
        // Fresh data is requested on every setup, even when stored data was found; the result
        // arrives through the success listener.
        loadShoppingCenterData();
        if (mobileImageUpdateNeeded) {
            new MobileImagesWebservice(this.getApplicationContext())
                    .getMobileImagesData(new MobileImagesSuccessListener(this), new CouponOpenErrorListener(this));
        }
        mMainTypeface = Typeface.createFromAsset(getAssets(), mainFontName);
        mSecondaryTypeface = Typeface.createFromAsset(getAssets(), secondaryFontName);
        mBoldTypeface = Typeface.createFromAsset(getAssets(), boldFontName);
        mMediumTypeface = Typeface.createFromAsset(getAssets(), mediumFontName);
        mLightTypeface = Typeface.createFromAsset(getAssets(), lightFontName);
        mRegularTypeface = Typeface.createFromAsset(getAssets(), regularFontName);
        // Placed after loadViews and initResources because toolbar setup needs mToolbar,
        // toolbarIcon and backIcon.
        initToolbar();

        // If any earlier step throws, this line is never reached, so the flag stays false.
        initialized = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (initialized) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered. Registration happens only inside performSetup, so the flag guards this
            // call.
            unregisterReceiver(mobileImagesReceiver);
        }
    }

    public void initialize() {
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.mDataLoader = BratanorDataLoader.getInstance(this.getApplicationContext());
        this.mAppPreferences = AppPreferences.getInstance(this.getApplicationContext());
        this.mFragmentManager = getSupportFragmentManager();
        // The cast requires the application class to implement CommunicatorInterface; any other
        // application class causes a ClassCastException here.
        this.mobileImagesHelper = ((CommunicatorInterface) this.getApplicationContext()).getMobileImagesHelper();
        // Listens for the "mobile_images_updated" action; each matching broadcast triggers
        // updateImages through the receiver.
        this.registerReceiver(this.mobileImagesReceiver, new IntentFilter("mobile_images_updated"));
        this.setStatusBarColor();
    }

    public void initResources() {
        this.toolbarIcon = ResourcesCompat.getDrawable(this.getResources(), R.drawable.aic, null);
        this.logoIcon = ResourcesCompat.getDrawable(this.getResources(), R.drawable.elements_logo, null);
        this.transparentBackIcon = ResourcesCompat.getDrawable(this.getResources(), R.drawable.back_drawable_transparent, null);
        this.backIcon = ResourcesCompat.getDrawable(this.getResources(), R.drawable.back_icon, null);
        this.toolbarFontName = this.getResources().getString(R.string.toolbar_font);
        this.mainFontName = this.getResources().getString(R.string.main_font);
        this.secondaryFontName = this.getResources().getString(R.string.secondary_font);
        this.boldFontName = this.getResources().getString(R.string.bold_font);
        this.mediumFontName = this.getResources().getString(R.string.medium_font);
        this.lightFontName = this.getResources().getString(R.string.light_font);
        this.regularFontName = this.getResources().getString(R.string.regular_font);
        this.mobileImageUpdateNeeded = this.getResources().getBoolean(R.bool.mobile_image_update_needed);
        this.linkImageNeeded = this.getResources().getBoolean(R.bool.link_image_needed);
    }

    public void logEvent() {
        if (!disableAutomaticEventLogging) {
            Bundle analyticsBundle = new Bundle();
            // For example, a subclass named StoreActivity that leaves logEventName null logs an
            // event called "StoreActivity" with an empty parameter bundle.
            this.mFirebaseAnalytics.logEvent(logEventName != null ? logEventName : getClass().getSimpleName(), analyticsBundle);
        }
    }

    public void loadViews() {
        this.mToolbar = findViewById(R.id.toolbar);
        this.mToolbarTitle = findViewById(R.id.toolbar_title);
        this.mToolbarCenteredImageView = findViewById(R.id.toolbar_center_logo);
        this.toolbarLeftLogo = findViewById(R.id.toolbar_left_logo);
    }

    public void loadShoppingCenterData() {
        ShoppingCenterWebservice shoppingCenterWebservice = new ShoppingCenterWebservice(this.getApplicationContext());
        // The error listener also receives the webservice instance, so it has access to the object
        // that made the request.
        shoppingCenterWebservice.getShoppingCenterData(new ShoppingCenterSuccessListener(this), new RequestErrorListener(this, shoppingCenterWebservice));
    }

    public void preLoadShoppingCenterData(Bundle savedInstanceState) {
        //Only needed to be overriden if we want to do some extra API call before shopping center data is
        //loaded
    }

    public void shoppingCenterDataLoaded() {
        //Only needed to be overriden if we want to make sure that shopping center data is loaded
        //before continuing the initialization process
    }

    public void languageSelected(){
        //Only needed to be overriden if some action on the language change needs to be taken
    }

    public static void addToShoppingCenterListeners(ShoppingCenterListener listener) {
        // Static, so callers can register before any activity exists. Each listener is called
        // once, at the next response.
        mShoppingCenterListeners.add(listener);
    }

    public final void handleShoppingCenterResponse(ShoppingCenter shoppingCenterData) {
        // Overwrites the shared static value for every activity before the images and listeners
        // are handled.
        mShoppingCenter = shoppingCenterData;

        // Each local link whose image URL is neither null nor empty becomes a MobileImage. For
        // example, three links where one has an empty URL yield two images, and only the
        // MOBILE_LINK_IMAGE type is marked for update.
        if (linkImageNeeded) {
            List<MobileImage> mobileImages = new ArrayList<>();
            for (LocalLink link : mShoppingCenter.getLocalLinks()) {
                if (!Strings.isNullOrEmpty(link.getImageURL())) {
                    mobileImages.add(new MobileImage(link.getId(), link.getImageURL(), MobileImage.ImageType.MOBILE_LINK_IMAGE, link.getImageId(), true));
                }
            }

            MobileImages mobileImagesData = new MobileImages(mobileImages);

            List<MobileImage.ImageType> needToUpdateItems = new ArrayList<>();
            needToUpdateItems.add(MobileImage.ImageType.MOBILE_LINK_IMAGE);
            mobileImagesHelper.updateImages(mobileImagesData, needToUpdateItems);
        }

        // Listeners are notified with the stored value and then cleared, so each one fires once;
        // listeners added afterwards wait for the next response.
        for (ShoppingCenterListener listener : mShoppingCenterListeners) {
            listener.onResponse(mShoppingCenter);
        }
        mShoppingCenterListeners.clear();

        // The subclass hook runs last, after the static field and all listeners are up to date.
        shoppingCenterDataLoaded();
    }

    public void initMobileLifts(Context context, boolean shouldShowLifts) {
        if (shouldShowLifts) {
            // The same context is passed to both the webservice and the success listener, and
            // errors go to ErrorLogHandler.
            new MobileLiftsWebservice(context).getLiftsData(new MobileLiftsSuccessListener(this, context), new ErrorLogHandler(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        isPaused = false;

        // Lifts are requested on every resume, but only after setup has completed. A launcher
        // activity still waiting on permissions or language selection skips it.
        if (initialized) {
            initMobileLifts(this, showLifts());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    public class MobileImagesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The subclass hook runs before the flag is set, so updateImages still sees the
            // previous flag value.
            updateImages();
            mobileImagesUpdated = true;
        }
    }

    public String getShoppingCenterLanguageCode() {
        return BratanorLanguageHelper.getShoppingCenterLanguage(this);
    }

    public Locale getActiveLocale() {
        return BratanorLanguageHelper.getLocaleInUse(this);
    }

    public Locale getShoppingCenterLocale() {
        return BratanorLanguageHelper.getShoppingCenterLocale(this);
    }

    /**
     * Both this and navigateBack call the framework back handling. This one is used by
     * onBackPressed and navigateBack by the toolbar home item, so a subclass can override each
     * path separately.
     */
    public void systemNavigateBack() {
        super.onBackPressed();
    }

    public void navigateBack() {
        super.onBackPressed();
    }

    /**
     * Hook called just before navigation on both back paths, and only while the back button is
     * enabled.
     */
    public void beforeNavigateBack() { }

    @Override
    public void onBackPressed() {
        // When disabled, nothing happens at all: no hook, no request cancellation and no
        // navigation.
        if(backButtonEnabled) {
            beforeNavigateBack();
            // The loader may still be null if back is pressed before performSetup has run, for
            // example during the launcher flow.
            if (this.mDataLoader != null) {
                this.mDataLoader.cancelRequests();
            }
            systemNavigateBack();

            //Transition animation
            if (animateBackTransition) {
                // Applied right after the back navigation, using the resource ids stored by
                // setAnimBackTransition.
                overridePendingTransition(this.animInResId, this.animOutResId);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("App", "BratanorActivity onOptionsItemSelected " + item.getTitle());
        // Returns true for the home item whether or not the back button is enabled, so the event
        // is always consumed here.
        if (item.getItemId() == android.R.id.home) {
            if(backButtonEnabled) {
                beforeNavigateBack();
                this.mDataLoader.cancelRequests();
                navigateBack();
                //Transition animation
                if (animateBackTransition) {
                    overridePendingTransition(this.animInResId, this.animOutResId);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Init the toolbar not setting a specific title
     */
    public void initToolbar() {
        // Defaults: no title, home-as-up enabled and no centered image.
        initToolbar(null, true, false);
    }

    /**
     * Init the toolbar setting the home as up enabled
     *
     * @param homeAsUpEnabled Set to true if you are enabling the back button
     */
    @Deprecated
    public void initToolbar(boolean homeAsUpEnabled) {
        initToolbar(null, homeAsUpEnabled, false);
    }

    /**
     * Init the toolbar setting a specific title using the default back button
     *
     * @param title The title to show
     */
    @Deprecated
    public void initToolbar(String title) {
        toolbarTitleText = title;
        // Only this overload stores the title for getToolbarTitleText; the other overloads leave
        // toolbarTitleText unchanged.
        initToolbar(title, true, false);
    }

    /**
     * Init the toolbar setting the home as up enabled and a title
     *
     * @param title           The title to show
     * @param homeAsUpEnabled Set to true if we want the back button to be enabled
     */
    public void initToolbar(String title, boolean homeAsUpEnabled) {
        initToolbar(title, homeAsUpEnabled, false);
    }

    /**
     * Init the toolbar with an optional title
     *
     * @param title             The title to show
     * @param homeAsUpEnabled   Set to true if we want the back button to be enabled
     * @param showCenteredImage Set to true if we want a centered image instead of just the default text
     */
    public void initToolbar(String title, boolean homeAsUpEnabled, boolean showCenteredImage) {
        ((CommunicatorInterface) this.getApplicationContext())
                .getShoppingCenterProxy()
                .setupToolbar(this, title, homeAsUpEnabled, showCenteredImage, mToolbar, toolbarIcon, backIcon);
    }

    /**
     * Init the toolbar to support overlay on top of the main windows content
     *
     * @param title Title to be shown the toolbar
     */
    public void initOverlayToolbar(String title, boolean homeAsUpEnabled) {
        mToolbar.setLogo(null);
        this.mToolbarTitle.setText(title);
        // getSupportActionBar is null until an action bar has been set, as setupToolbar does with
        // setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUpEnabled);
        getSupportActionBar().setDisplayShowHomeEnabled(homeAsUpEnabled);
    }

    public void initOverlayToolbar(String title) {
        mToolbar.setLogo(null);
        this.mToolbarTitle.setText(title);
        // Unlike the two-argument overload, this one leaves the action bar flags alone and only
        // swaps in the transparent back icon.
        mToolbar.setNavigationIcon(transparentBackIcon);
    }

    public void initOverlayToolbar() {
        mToolbar.setLogo(null);
        this.mToolbarTitle.setText(null);
        mToolbar.setNavigationIcon(transparentBackIcon);
    }

    public void initOverlayToolbarWithCenterLogo(Drawable centerLogo) {
        mToolbar.setLogo(null);
        // Hides the text title and shows the given drawable in the centered image view instead.
        this.mToolbarTitle.setVisibility(View.GONE);
        this.mToolbarCenteredImageView.setVisibility(View.VISIBLE);
        this.mToolbarCenteredImageView.setImageDrawable(centerLogo);
        mToolbar.setNavigationIcon(transparentBackIcon);
    }

    public void hideBackButton() {
        this.mToolbar.setNavigationIcon(null);
        // Removes the back arrow and shows toolbarIcon as the logo in its place.
        this.mToolbar.setLogo(toolbarIcon);
    }

    public void hideBackButtonWithLogo() {
        this.mToolbar.setNavigationIcon(null);
        // Removes both the navigation icon and the logo.
        this.mToolbar.setLogo(null);
    }

    public void showBackButtonWithoutIcon() {
        // The only difference from showBackButton is the null icon passed to the helper instead of
        // toolbarIcon.
        ToolbarHelper.INSTANCE.addNavigationIcon(backIcon, true, false, mToolbar, null, this);
        this.mToolbar.setLogo(null);
    }

    public void showBackButton() {
        ToolbarHelper.INSTANCE.addNavigationIcon(backIcon, true, false, mToolbar, toolbarIcon, this);
        this.mToolbar.setLogo(null);
    }

    public boolean showLifts() {
        // Consulted by onResume; a subclass returns false to skip the lift request.
        return true;
    }

    /**
     * Tints backIcon with tint color
     *
     * @param tint color
     */
    public void tintBackIcon(int tint) {
        // Tints the current backIcon drawable in place. backIcon is null until initResources runs,
        // so call this after setup.
        backIcon.setTint(tint);
    }

    /**
     * Set or override default toolbar icon
     *
     * @param toolbarIcon - Drawable
     */
    public void setToolbarIcon(Drawable toolbarIcon) {
        // initResources overwrites this field during performSetup, so a value set earlier is lost.
        // The new icon only shows after the toolbar is set up again.
        this.toolbarIcon = toolbarIcon;
    }

    /**
     * Set or override default back icon
     *
     * @param backIcon - Drawable
     */
    public void setBackIcon(Drawable backIcon) {
        this.backIcon = backIcon;
    }

    /**
     * Returns the toolbar navigation icon status
     *
     * @return true if hidden, false if shown
     */
    public Boolean isBackButtonHidden() {
        // Compares the toolbar's current navigation icon with null and returns the result boxed.
        return  (this.mToolbar.getNavigationIcon() == null);
    }

    public void setupToolbar(String title, boolean homeAsUpEnabled, boolean showCenteredImage,
                             Toolbar toolbar, Drawable centeredLogo, Drawable backImage) {
        // With a null toolbar the whole method does nothing, including the action bar flags and
        // the navigation icon.
        if (toolbar != null) {

            setSupportActionBar(toolbar);
            // requireNonNull throws a NullPointerException if no support action bar exists after
            // setSupportActionBar.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(homeAsUpEnabled);
            getSupportActionBar().setDisplayShowHomeEnabled(homeAsUpEnabled);

            // Three cases: a centered image; otherwise the left logo when there is no up button
            // and the logo_as_navigation resource is true; otherwise the logo plus an optional
            // title. For example, homeAsUpEnabled=false with logo_as_navigation=true shows the
            // left logo.
            if (showCenteredImage) {
                toolbar.setLogo(null);
                mToolbarCenteredImageView.setImageDrawable(centeredLogo);
                mToolbarTitle.setText("");
            } else if(!homeAsUpEnabled && this.getResources().getBoolean(R.bool.logo_as_navigation)){
                toolbarLeftLogo.setVisibility(View.VISIBLE);
                toolbarLeftLogo.setImageDrawable(logoIcon);
                toolbarLeftLogo.setOnClickListener(new ActionClickListener(this));
            } else {
                toolbar.setLogo(centeredLogo);

                // A null or empty title leaves the existing title text unchanged, and the toolbar
                // font is loaded from assets on each call.
                if (title != null && !Strings.isNullOrEmpty(title)) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(), toolbarFontName);
                    this.mToolbarTitle.setTypeface(typeface);
                    this.mToolbarTitle.setText(title);
                }
            }

            // The built-in title is turned off because the custom TextView shows the title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle(null);

            // Runs for every branch, so the navigation icon is always set up last.
            ToolbarHelper.INSTANCE.addNavigationIcon(backImage, homeAsUpEnabled, showCenteredImage, toolbar,
                    centeredLogo, this);
        }
    }

    /**
     * Enable back button. Use this to enable back button in activities which have disabled it but
     * want to have it enabled again.
     */
    public void enableBackButton(){
        this.backButtonEnabled = true;
    }

    /**
     * Disable back button. Use this to disable back button in activities which want to
     * inhibit back button from working.
     */
    public void disableBackButton(){
        this.backButtonEnabled = false;
    }

    /**
     * Sets the transition animations used when navigating back.
     */
    public void setAnimBackTransition(int animInResId, int animOutResId) {
        this.animInResId = animInResId;
        this.animOutResId = animOutResId;
        // Transitions stay enabled from here on, since nothing in this class turns them off again.
        this.animateBackTransition = true;
    }

    /**
     * Starts the launcher flow: creates the notification channels and requests the mandatory
     * permissions.
     */
    public final void startLauncherFlow(Bundle savedInstanceState) {
        // Keeps the bundle so that performSetup and onCreateAfterLaunchSetup can receive it later
        // from onActivityResult.
        savedBundle = savedInstanceState;
        // Restores the waiting flags saved by onSaveInstanceState after the activity is recreated.
        if (savedInstanceState != null) {
            waitingForTestingResult = savedInstanceState.getBoolean("waitingForTestingFrameworkResult");
            waitingForLauncherResult = savedInstanceState.getBoolean("waitingForResult");
        }
        //Create the notification channels
        ((CommunicatorInterface) this.getApplicationContext()).getShoppingCenterProxy().createNotificationChannels();
        //Start permissions handling
        this.runWithRequiredPermissions(BratanorPermissions.getMandatoryPermissions(),
                getString(R.string.launcher_mandatory_permissions_request_explanation),
                new LauncherClosure(this), new ResultCallbackDispatcher(this));
    }

    public void setStatusBarColor() {
        if (this.getResources().getBoolean(R.bool.should_tint_status_bar)) {
            Window window = getWindow();
            // The translucent flag is cleared and drawing of system bar backgrounds is enabled so
            // that the color set next is actually shown.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }
    }

    /**
     * Get activity toolbar
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Get activity toolbar icon
     */
    public Drawable getToolbarIcon() {
        return toolbarIcon;
    }

    /**
     * Get activity toolbar title TextView
     */
    public TextView getToolBarTitle() {
        return mToolbarTitle;
    }

    /**
     * Get activity toolbar title text
     */
    public String getToolbarTitleText() {
        return toolbarTitleText;
    }

    /**
     * Get shopping center data
     */
    public ShoppingCenter getShoppingCenter() {
        // Fills the shared field from stored data only when it is still null, then returns it.
        if(mShoppingCenter == null) {
            if(mShoppingCenter == null) {
                mShoppingCenter = new ShoppingCenterWebservice(this.getApplicationContext())
                        .getCurrentShoppingCenterData();
            }
        }
        return mShoppingCenter;
    }

    public void onToolbarLeftLogoClick(){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only launcher activities handle results here, and for them any other request code is
        // ignored without calling super. All other activities delegate to the framework.
        if(this instanceof LauncherBratanorActivity){
            switch(requestCode) {
                // Language selection result
                case 4253:
                    // The waiting flag is cleared first. On RESULT_OK, setup runs, then the
                    // languageSelected hook, then the launcher's own post-setup callback, in that
                    // order.
                    waitingForLauncherResult = false;
                    if (resultCode == RESULT_OK) {
                        //Language chosen, start activity from scratch
                        performSetup(savedBundle);
                        languageSelected();
                        ((LauncherBratanorActivity)this).onCreateAfterLaunchSetup(savedBundle);
                    } else {
                        //User cancelled language selection
                        if(!BratanorLanguageHelper.showLanguageSelectionIfNeeded(this)) {
                            //No need for language selection, continue
                            performSetup(savedBundle);
                            ((LauncherBratanorActivity)this).onCreateAfterLaunchSetup(savedBundle);
                        } else {
                            //Language selection is shown again
                            waitingForLauncherResult = true;
                        }
                    }
                    break;
                // Testing framework flow result
                case 4254:
                    // Restarts the whole launcher flow with the saved bundle: notification
                    // channels and the permission request run again.
                    waitingForTestingResult = false;
                    startLauncherFlow(savedBundle);
                    break;
                default:
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // The keys match the ones read back in startLauncherFlow; non-launcher activities save
        // neither flag.
        if(this instanceof LauncherBratanorActivity) {
            outState.putBoolean("waitingForTestingFrameworkResult", waitingForTestingResult);
            outState.putBoolean("waitingForResult", waitingForLauncherResult);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears the upper 16 bits of a request code.
     * @param requestCode code to unmask.
     * @return requestCode with upper 2 bytes set to 0.
     */
    public static int unmaskRequestCode(int requestCode) {
        // Masks with 0xFFFF. For example, 0x00035678 becomes 0x5678, and -1 becomes 65535 because
        // the sign bits are dropped.
        return (requestCode & 0xFFFF);
    }

}
