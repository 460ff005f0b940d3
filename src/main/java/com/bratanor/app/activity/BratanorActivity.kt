package com.bratanor.app.activity

import com.bratanor.hyperinutils.activity.DefaultBratanorActivity

/**
 * Base of the app module's screens.
 */
abstract class BratanorActivity : DefaultBratanorActivity() {

    /**
     * No shopping center yet means the feature counts as disabled.
     */
    val isCouponsEnabled: Boolean
        get() = mShoppingCenter?.isCouponsEnabled ?: false

    /**
     * Like coupons, this is false while no shopping center is loaded.
     */
    val isBenefitsEnabled: Boolean
        get() = mShoppingCenter?.isBenefitEnabled ?: false
}
