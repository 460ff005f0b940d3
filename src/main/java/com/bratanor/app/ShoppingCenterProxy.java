package com.bratanor.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

import com.bratanor.app.data.DefaultShoppingCenterProxy;
import com.bratanor.citycon.community.CommunityProxy;
import com.bratanor.commonCommunity.helper.CouponsDeepLinkHelper;
import com.bratanor.commonCommunity.menu.MobileBenefitsMenuItemCreator;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.communicator.DefaultMenuComponent;
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonCommunityUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface;
import com.bratanor.hyperinutils.menu.DefaultMenuItemCreator;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.lannorio.CityconProxy;
import com.bratanor.lannorio.activity.CityconMainView;
import com.bratanor.login.CityconLoginProxy;
import com.bratanor.map.BratanorMapComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's shopping-centre proxy: the defaults of DefaultShoppingCenterProxy, with the phone + SMS
 * login of CityconLoginProxy and the community (user, coupons, membership) of CommunityProxy; one instance
 * per application.
 */
public class ShoppingCenterProxy extends DefaultShoppingCenterProxy {

    /**
     * Only getInstance sets this, and it is never reset.
     */
    private static ShoppingCenterProxy instance;

    private ShoppingCenterProxy(Context context) {
        super(context);
    }

    /**
     * Synchronized, so threads making the first call together get one instance. The context of any
     * later call is ignored.
     */
    public static synchronized ShoppingCenterProxy getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds a caller's activity.
            instance = new ShoppingCenterProxy(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The floor map of the map module, in place of the default component that has no map; the coupons
     * entry follows the offers in the menu.
     */
    @Override
    public void initializeComponents() {
        // The map component is set first, because the menu creators are built from it.
        mapProxyInterface = new BratanorMapComponent(context);
        // A mutable copy, so the insert below does not touch the list that was returned.
        List<DefaultMenuItemCreator> creators = new ArrayList<>(DefaultMenuComponent.getOrderedMenuItemCreators(mapProxyInterface));
        // Index 3 puts coupons after the offers in the default order. The list needs at least
        // three creators, or add throws.
        creators.add(3, MobileBenefitsMenuItemCreator.INSTANCE);
        menuProxyInterface = new DefaultMenuComponent(context, creators);
    }

    /**
     * The menu-flavour home, whose pages the "visibleFragment" extra picks.
     */
    @Override
    public Class getMainClass() {
        return CityconMainView.class;
    }

    @Override
    public void setupToolbar(DefaultBratanorActivity activity, String title, boolean reverseUpToDown, boolean globalNav,
                             Toolbar toolbar, Drawable navigationIcon, Drawable logoIcon) {
        // Each call looks up the Citycon proxy for this proxy. Nothing is cached here.
        CityconProxy.Companion.getInstancefromShoppingCenterProxy(context, this)
                .setupToolbar(activity, title, reverseUpToDown, globalNav, toolbar, navigationIcon, logoIcon);
    }

    /**
     * Coupon links (app_scheme://mobile-benefits) first, then the default links.
     */
    @Override
    public DeepLinkIntentInterface getDeepLinkComponents() {
        return new CouponsDeepLinkHelper(super.getDeepLinkComponents());
    }

    @Override
    public Intent getCouponsIntent(Activity activity) {
        // The intent is built for the shopping centre current at call time.
        return CommunityProxy.Companion.getInstancefromShoppingCenterProxy(context, this).getCouponsIntent(activity, getShoppingCenter());
    }

    @Override
    public CommonCommunityUserProxyInterface getCommonCommunityUserProxyInterface() {
        // The same community proxy serves the user, community user and Citycon interfaces.
        return CommunityProxy.Companion.getInstancefromShoppingCenterProxy(context, this);
    }

    @Override
    public CommonUserProxyInterface getCommonUserProxyInterface() {
        return CommunityProxy.Companion.getInstancefromShoppingCenterProxy(context, this);
    }

    @Override
    public CityconCommunityProxyInterface getCityconCommunityProxyInterface() {
        return CommunityProxy.Companion.getInstancefromShoppingCenterProxy(context, this);
    }

    @Override
    public boolean isCommunityFeaturesEnabled(ShoppingCenter shoppingCenter) {
        return CommunityProxy.Companion.getInstancefromShoppingCenterProxy(context, this).isCommunityFeatureEnabled(shoppingCenter);
    }

    /**
     * The menu's parking page: the plate registration of the community, where the centre has community features.
     */
    @Override
    public boolean getParkingEnabled() {
        return CommunityProxy.Companion.getInstancefromShoppingCenterProxy(context, this).getParkingEnabled(getShoppingCenter());
    }

    @Override
    public Class<? extends DefaultBratanorActivity> getLoginActivity() {
        return CityconLoginProxy.Companion.getInstancefromShoppingCenterProxy(context, this).getLoginActivity();
    }

    /**
     * The push messages the community handles itself (the parking benefit's end); the others get the generic
     * notification.
     */
    public static boolean handleNotification(Context context, String title, String body, Map messageData) {
        // Static, so it can be called without getInstance.
        return CommunityProxy.Companion.handleNotification(context, title, body, messageData);
    }
}
