package com.bratanor.hyperinutils.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.data.response.ApiErrorEntity;
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.utils.LocalizedString;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What an app customises for its shopping centre: home class, map, toolbar, login, stores,
 * coupons and push registration. Implemented by the app's proxy.
 */
public interface ShoppingCenterProxyInterface {

    Class getMainClass();

    CommonUserProxyInterface getCommonUserProxyInterface();

    /**
     * A kotlin.Pair whose second value is the activity class opened for the map.
     */
    Pair<String, Class<? extends Activity>> getMapInfo();

    void prefetchMapData();

    void setupToolbar(DefaultBratanorActivity activity, String title, boolean reverseUpToDown, boolean globalNav,
                      Toolbar toolbar, Drawable navigationIcon, Drawable logoIcon);

    DeepLinkIntentInterface getDeepLinkComponents();

    List<LocalizedString> getStoreLocalizedNames(Store store);

    Class<? extends DefaultBratanorActivity> getLoginActivity();

    Class<? extends DefaultBratanorActivity> getIntranetProfileView();

    Class getMissingInfoClass();

    String getIntranetButtonText();

    Intent getPersonnelIntent(Activity context);

    boolean getParkingEnabled();

    /**
     * The callback is a Kotlin function type, so a Java lambda for it must return Unit.INSTANCE.
     */
    void startRegistrationService(Context context, Function1<ApiErrorEntity, Unit> onRegisterResponse);

    Intent getWrappedIntent(Context context, Bundle bundle, Class subFragmentClass);

    /**
     * Same as the overload above but without a Bundle.
     */
    Intent getWrappedIntent(Context context, Class subFragmentClass);

    boolean storeHasLocationInMap(Store store);

    DefaultBratanorFragment getStoresFragment();

    Fragment getStoreListFragment(List<Store> stores);

    /**
     * The feature checks take the centre so that their answers can depend on its data.
     */
    boolean intranetButtonIsVisible(ShoppingCenter shoppingCenter);

    boolean isCommunityFeaturesEnabled(ShoppingCenter shoppingCenter);

    /**
     * Results come back through the callbacks, not as a return value. Errors go to Volley's
     * ErrorListener.
     */
    void getSearchItems(Closure<List<ListableAndFilterable>> onSuccess, Response.ErrorListener onError);

    boolean isIntranetFeatureEnabled(ShoppingCenter shoppingCenter);

    boolean canIndoorNavigationBeEnabled(ShoppingCenter shoppingCenter);

    /**
     * Unlike CommonUserProxyInterface.createNotificationChannels, this one takes no centre.
     */
    void createNotificationChannels();

    boolean isCouponsEnabled();

    boolean showLiftsInStoreView();

    Intent getCouponsIntent(Activity activity);

    Intent getMobileBenefitsIntent(Context context, Bundle languageCode);

    void goToMapWithStoreLocation(Store store, DefaultBratanorActivity context);

    void handleStoresClickEvent(Store store, DefaultBratanorActivity context);

    /**
     * Returns the map that is sent, so an implementation can return the given map with its own
     * entries added.
     */
    Map<String, String> addParamsToRegistrationToServer(Map<String, String> params);
}
