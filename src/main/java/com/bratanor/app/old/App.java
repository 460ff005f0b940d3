package com.bratanor.app.old;

import android.app.Application;
import android.content.Context;

import com.bratanor.app.AppSettings;
import com.bratanor.app.ShoppingCenterProxy;
import com.bratanor.app.helper.MobileImagesHelper;
import com.bratanor.app.language.ChangeLanguageActivity;
import com.bratanor.app.old.db.BratanorDbHelper;
import com.bratanor.hyperinutils.activity.GenericWebViewActivity;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;
import com.bratanor.hyperinutils.interfaces.BratanorSettings;
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonCommunityUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.MobileImagesHelperInterface;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;
import com.google.firebase.FirebaseApp;

/**
 * The application: the screens reach the shopping-centre proxy, the community proxies, the
 * settings and the images helper through it.
 */
public class App extends Application implements CommunicatorInterface {

    /**
     * Set in onCreate; getCtx throws NullPointerException if it is called before the application
     * is created.
     */
    public static App instance;

    private BratanorSettings settings;

    public static Context getCtx() {
        return instance.getApplicationContext();
    }

    @Override
    public void attachBaseContext(Context base) {
        // The context the language helper returns becomes the application's base, so every lookup
        // through the application context goes through it.
        super.attachBaseContext(BratanorLanguageHelper.onApplicationAttach(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that everything created below and afterwards may call getCtx.
        instance = this;
        // As FirebaseInitProvider does on a device; the screens report to Crashlytics from their first onCreate.
        FirebaseApp.initializeApp(this);
        settings = new AppSettings(this);
        // MobileImageDao copies the helper when it is loaded, so it is set before any screen runs.
        ApplicationData.dbHelper = new BratanorDbHelper(this);
    }

    @Override
    public BratanorSettings getSettings() {
        return settings;
    }

    @Override
    public ShoppingCenterProxyInterface getShoppingCenterProxy() {
        // Each getter asks ShoppingCenterProxy.getInstance for the proxy, and nothing is cached on
        // App.
        return ShoppingCenterProxy.getInstance(this);
    }

    @Override
    public CommonCommunityUserProxyInterface getCommonCommunityUserProxyInterface() {
        return ShoppingCenterProxy.getInstance(this).getCommonCommunityUserProxyInterface();
    }

    @Override
    public CityconCommunityProxyInterface getCityconCommunityProxy() {
        return ShoppingCenterProxy.getInstance(this).getCityconCommunityProxyInterface();
    }

    @Override
    public MobileImagesHelperInterface getMobileImagesHelper() {
        return MobileImagesHelper.getInstance(this);
    }

    @Override
    public Class getChangeLanguageClass() {
        return ChangeLanguageActivity.class;
    }

    @Override
    public Class getGenericWebViewClass() {
        return GenericWebViewActivity.class;
    }
}
