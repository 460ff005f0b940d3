package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.models.ShoppingCenter;

/**
 * Told once when the shopping-centre data has been loaded.
 */
public interface ShoppingCenterListener {

    /**
     * The interface has no failure callback; only a loaded centre is reported.
     */
    void onResponse(ShoppingCenter shoppingCenter);
}
