package com.bratanor.app;

import android.content.Context;

import com.bratanor.app.data.DefaultShoppingCenterProxy;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.login.CityconLoginProxy;

/**
 * The app's shopping-centre proxy: the defaults of DefaultShoppingCenterProxy, with the phone + SMS
 * login of CityconLoginProxy; one instance per application.
 */
public class ShoppingCenterProxy extends DefaultShoppingCenterProxy {

    private static ShoppingCenterProxy instance;

    private ShoppingCenterProxy(Context context) {
        super(context);
    }

    public static synchronized ShoppingCenterProxy getInstance(Context context) {
        if (instance == null) {
            instance = new ShoppingCenterProxy(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public Class<? extends DefaultBratanorActivity> getLoginActivity() {
        return CityconLoginProxy.Companion.getInstancefromShoppingCenterProxy(context, this).getLoginActivity();
    }
}
