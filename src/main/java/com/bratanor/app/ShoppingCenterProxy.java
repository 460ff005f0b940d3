package com.bratanor.app;

import android.content.Context;

import com.bratanor.app.data.DefaultShoppingCenterProxy;

/**
 * The app's shopping-centre proxy: the defaults of DefaultShoppingCenterProxy, one instance per
 * application.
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
}
