/*
 * Base shopping-centre proxy that supplies the app's default behaviour for maps, menus, deep
 * links, navigation intents, footer buttons and feature flags. The constructor builds the map and
 * menu components and reads resource flags, then fetches the shared preference, data-loader and
 * URL singletons. Most other methods either delegate to those components or return fixed defaults
 * such as false or null, which subclasses can override. Intent helpers route to MainView, the map
 * activity or store details, passing store ids as extras.
 */
package com.bratanor.app.data;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.google.firebase.messaging.FirebaseMessaging;
import com.bratanor.app.R;
import com.bratanor.app.activity.MainView;
import com.bratanor.bratanor_network.api.BratanorDataLoader;
import com.bratanor.hyperinutils.DrawerListItem;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.activity.GenericWebViewActivity;
import com.bratanor.hyperinutils.activity.StoreDetailsView;
import com.bratanor.hyperinutils.communicator.DefaultMapComponent;
import com.bratanor.hyperinutils.communicator.DefaultMenuComponent;
import com.bratanor.hyperinutils.communicator.MapProxyInterface;
import com.bratanor.hyperinutils.communicator.MenuProxyInterface;
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice;
import com.bratanor.hyperinutils.data.response.ApiErrorEntity;
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;
import com.bratanor.hyperinutils.fragment.FooterButtonFragment;
import com.bratanor.hyperinutils.fragment.StoreListFragment;
import com.bratanor.hyperinutils.fragment.StoresFragment;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.helpers.DefaultDeepLinkHelper;
import com.bratanor.hyperinutils.helpers.GoogleApiHelper;
import com.bratanor.hyperinutils.helpers.NotificationHelper;
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonCommunityUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface;
import com.bratanor.hyperinutils.interfaces.ListableAndFilterable;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;
import com.bratanor.hyperinutils.models.FieldOfBusiness;
import com.bratanor.hyperinutils.models.MainViewButton;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;
import com.bratanor.hyperinutils.utils.LocalizedString;

import app.dispatch.RegistrationCompleteListener;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class DefaultShoppingCenterProxy implements ShoppingCenterProxyInterface {


    public boolean shouldModifyThirdFooterButton;
    public boolean drawerSearchBarVisibility = true;

    public Context context;
    public AppPreferences mAppPreferences;
    public BratanorDataLoader mDataLoader;
    public BratanorURL mBratanorUrl;
    public MapProxyInterface mapProxyInterface;
    public MenuProxyInterface menuProxyInterface;

    public DefaultShoppingCenterProxy(Context context) {
        this.context = context;
        // initializeComponents and initResources can be overridden. They run before
        // mAppPreferences, mDataLoader and mBratanorUrl are assigned and before a subclass's own
        // field initializers, so overrides must not rely on any of those.
        initializeComponents();
        getDeepLinkComponents();
        initResources();
        mAppPreferences = AppPreferences.getInstance(context.getApplicationContext());
        mDataLoader = BratanorDataLoader.getInstance(context.getApplicationContext());
        mBratanorUrl = BratanorURL.Companion.getInstance(context.getApplicationContext());
    }

    public void initializeComponents() {
        // The map component is created first because the menu's ordered item creators are built
        // from it.
        mapProxyInterface = new DefaultMapComponent();
        menuProxyInterface = new DefaultMenuComponent(context, DefaultMenuComponent.getOrderedMenuItemCreators(mapProxyInterface));
    }

    @Override
    public Class getMainClass() {
        // The returned class is where addIntentsAfterInit and setDestinationAfterSplash send the
        // user.
        return MainView.class;
    }

    @Override
    public Pair<String, Class<? extends Activity>> getMapInfo() {
        // The pair's second element is the map activity class that goToMapWithStoreLocation
        // launches.
        return mapProxyInterface.getMapInfo();
    }

    @Override
    public void prefetchMapData() {
        mapProxyInterface.prefetchMapData();
    }

    public List<DrawerListItem> getMenuItems(ShoppingCenter shoppingCenter) {
        // Delegates entirely to the menu component built in initializeComponents.
        return menuProxyInterface.getMenuItems(shoppingCenter);
    }

    @Override
    public void setupToolbar(DefaultBratanorActivity activity, String title,
                             boolean reverseUpToDown, boolean globalNav, Toolbar toolbar,
                             Drawable navigationIcon, Drawable logoIcon) {
        activity.setupToolbar(title,reverseUpToDown,globalNav,toolbar,navigationIcon,logoIcon);
    }

    public boolean isDrawerSearchBarVisible() {
        // True until setDrawerSearchBarVisibility changes it.
        return drawerSearchBarVisibility;
    }

    public void setDrawerSearchBarVisibility(boolean drawerSearchBarVisibility) {
        this.drawerSearchBarVisibility = drawerSearchBarVisibility;
    }

    @Override
    public DeepLinkIntentInterface getDeepLinkComponents() {
        return DefaultDeepLinkHelper.INSTANCE;
    }

    @Override
    public List<LocalizedString> getStoreLocalizedNames(Store store) {
        return store.getLocalizedNames();
    }

    @Override
    public Class<? extends DefaultBratanorActivity> getLoginActivity() {
        // Returns null by default, as do the intranet profile and missing-info getters below; the
        // intranet button text is empty.
        return null;
    }

    @Override
    public Class<? extends DefaultBratanorActivity> getIntranetProfileView() {
        return null;
    }

    @Override
    public Class getMissingInfoClass() {
        return null;
    }

    @Override
    public String getIntranetButtonText() {
        return "";
    }

    @Override
    public Intent getPersonnelIntent(Activity context) {
        return new Intent(context, Activity.class);
    }

    public void initResources() {
        // Read once at construction from a boolean resource; getThirdFooterBuilder and
        // shouldModifyThirdFooterButton both use this cached value.
        shouldModifyThirdFooterButton = context.getResources().getBoolean(R.bool.should_modify_third_footer_button);
    }


    public List<FieldOfBusiness> sortFieldOfBusiness(List<FieldOfBusiness> fieldOfBusiness, List<FieldOfBusiness> businessIdListToSort) {
        // Returns the input list unchanged and ignores the ordering list.
        return fieldOfBusiness;
    }

    @Override
    public boolean getParkingEnabled() {
        return false;
    }

    @Override
    public void startRegistrationService(Context context, Function1<ApiErrorEntity, Unit> onRegisterResponse) {
        // When Play services are not available, no token request is made and onRegisterResponse is
        // never called, so callers must not wait for it in that case.
        if (GoogleApiHelper.isGooglePlayServicesEnabled(context)) {
            // The token arrives asynchronously; RegistrationCompleteListener receives the context
            // and the callback to handle the result.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new RegistrationCompleteListener(context, onRegisterResponse));
        }
    }

    @Override
    public Intent getWrappedIntent(Context context, Bundle bundle, Class subFragmentClass) {
        // The caller's bundle is modified in place: the target class is stored under "class", and
        // the same bundle then becomes the extras of an intent that targets that class directly.
        bundle.putSerializable("class", subFragmentClass);
        Intent intent = new Intent(context, subFragmentClass);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public Intent getWrappedIntent(Context context, Class subFragmentClass) {
        // Uses a fresh empty bundle, so the extras hold only the "class" entry.
        return getWrappedIntent(context, new Bundle(), subFragmentClass);
    }

    @Override
    public boolean storeHasLocationInMap(Store store) {
        return mapProxyInterface.storeHasLocationInMap(store);
    }

    @Override
    public DefaultBratanorFragment getStoresFragment() {
        return new StoresFragment();
    }

    @Override
    public Fragment getStoreListFragment(List<Store> stores) {
        return StoreListFragment.Companion.newInstance(stores, false);
    }

    public void processLaunchIntent(Intent intent) {
    }



    public void addIntentsAfterInit(TaskStackBuilder stackBuilder, Intent destinationIntent) {
        // Only the main screen is pushed onto the back stack; destinationIntent is not added here.
        stackBuilder.addNextIntent(new Intent(context, getMainClass()));
    }

    public void setDestinationAfterSplash(Intent intent, Intent mainIntent) {
        // The splash destination is redirected to the main class; mainIntent is not consulted.
        intent.setClass(context, getMainClass());
    }

    public ShoppingCenter getShoppingCenter() {
        // Each call builds a new webservice to read the current centre, and isCouponsEnabled goes
        // through this on every call.
        return new ShoppingCenterWebservice(context).getCurrentShoppingCenterData();
    }

    /**
     * Get intranet button visibility.
     *
     * @return intranet button visibility
     */
    @Override
    public boolean intranetButtonIsVisible(ShoppingCenter shoppingCenter){
        return false;
    }

    /**
     * Check if logged in.
     *
     * @return true if loggedIn, false otherwise
     */
    public boolean isLoggedIn() {
        return false;
    }


    @Override
    public boolean isCommunityFeaturesEnabled(ShoppingCenter shoppingCenter){
        return false;
    }


    @Override
    public void getSearchItems(Closure<List<ListableAndFilterable>> onSuccess, Response.ErrorListener onError) {
        // Completes at once with null rather than a list and never calls onError, so the success
        // handler must accept null.
        onSuccess.execute(null);
    }


    @Override
    public boolean isIntranetFeatureEnabled(ShoppingCenter shoppingCenter) {
        return false;
    }

    @Override
    public boolean canIndoorNavigationBeEnabled(final ShoppingCenter shoppingCenter) {
        // True only when community features are on and the user is not logged in. With this
        // class's defaults isCommunityFeaturesEnabled is false, so the result is false unless a
        // subclass overrides one of them.
        return isCommunityFeaturesEnabled(shoppingCenter) && !isLoggedIn();
    }


    @Override
    public void createNotificationChannels() {
        NotificationHelper.createBratanorNotificationChannels(context);
    }

    @Override
    public boolean isCouponsEnabled() {
        // Reads the flag from the centre that getShoppingCenter loads on this call.
        return getShoppingCenter().isCouponsEnabled();
    }

    /**
     * Should show lifts in store details.
     * @return true if lifts should appear in store details, false otherwise
     */
    @Override
    public boolean showLiftsInStoreView() {
        return true;
    }

    /**
     * Open coupons ui.
     *
     * @param activity the activity from where the coupons is opened
     */
    @Override
    public @Nullable Intent getCouponsIntent(Activity activity) {
        return null;
    }

    /**
     * Open mobileBenefits ui.
     *
     * @param context the activity from where we are calling from
     */
    @Override
    public @Nullable Intent getMobileBenefitsIntent(Context context, Bundle languageCode) {
        return null;
    }

    public CommonCommunityUserProxyInterface getCommonCommunityUserProxyInterface() {
        // These community, user and footer-builder getters return null here, so callers must
        // handle a missing component when a subclass does not supply one.
        return null;
    }

    public CommonUserProxyInterface getCommonUserProxyInterface() {
        return null;
    }

    public CityconCommunityProxyInterface getCityconCommunityProxyInterface() {
        return null;
    }

    public FooterButtonFragment.Builder getFirstFooterBuilder() {
        return null;
    }

    public boolean shouldModifyFirstFooterButton() {
        return false;
    }


    public MainViewButton getFirstMainViewButton(int titleId, String subTitle, int iconId, Class<? extends Activity> clazz, boolean isLink) {
        // Builds the button directly from the arguments with no changes; the second-button method
        // does the same.
        return new MainViewButton(titleId, subTitle, iconId, clazz, isLink);
    }


    public FooterButtonFragment.Builder getSecondFooterBuilder() {
        return null;
    }

    public boolean shouldModifySecondFooterButton() {
        return false;
    }


    public MainViewButton getSecondMainViewButton(int titleId,
                                                  String subTitle, int iconId, Class<? extends Activity> clazz, boolean isLink) {
        return new MainViewButton(titleId, subTitle, iconId, clazz, isLink);
    }


    /**
     * Get the third footer button, which opens a web page.
     *
     * @return a FooterButtonFragment builder or null if it should not be modified
     */
    public FooterButtonFragment.Builder getThirdFooterBuilder() {
        if (shouldModifyThirdFooterButton) {
            Bundle bundle = new Bundle();
            // The URL comes from a string resource, and menuHidden true and progressBarHidden
            // false are passed to the web view screen.
            bundle.putString("url", context.getResources().getString(R.string.third_footer_button_url));
            bundle.putBoolean("menuHidden", true);
            bundle.putBoolean("progressBarHidden", false);

            return new FooterButtonFragment.Builder()
                    .footerImageId(R.drawable.ic_util_parking)
                    .destinationClass(GenericWebViewActivity.class)
                    .params(bundle);
        }
        return null;
    }

    public boolean shouldModifyThirdFooterButton(ShoppingCenter currentShoppingCenter) {
        // The centre argument is ignored; the answer is the resource flag cached in initResources.
        return shouldModifyThirdFooterButton;
    }

    @Override
    public void goToMapWithStoreLocation(Store store, DefaultBratanorActivity context) {

        Intent mapIntent = new Intent(context, getMapInfo().getSecond());
        mapIntent.putExtra("storeId", store.getId());
        if (store.getSpaceCode() != null) {
            // Only the first comma-separated code is passed, e.g. "A12,B03" gives "A12". An empty
            // code yields an empty spaceId, while a null code adds no spaceId at all.
            mapIntent.putExtra("spaceId", store.getSpaceCode().split(",")[0]);
        }
        context.startActivity(mapIntent);
    }

    @Override
    public void handleStoresClickEvent(Store store, DefaultBratanorActivity context) {
        Log.v("App", "Store " + store + " clicked");
        Intent intent = new Intent(context, StoreDetailsView.class);
        intent.putExtra("storeId",  store.getId());
        context.startActivity(intent);
    }

    /**
     * This method is static, so subclasses can only hide it; a call through this class name always
     * gets false.
     */
    static public boolean handleNotification(Context context, String title, String body, Map messageData) {
        return false;
    }


    @Override
    public Map<String, String> addParamsToRegistrationToServer(Map<String, String> params) {
        // Returns the same map object unchanged, adding nothing.
        return params;
    }

    /**
     * Does the customer want an alphabetical banner on the
     * indoor store listing view, just like the one at the outdoor
     * @return boolean
     */
    public boolean alphabeticalStoreListingBannerNeeded() {
        return false;
    }

}
