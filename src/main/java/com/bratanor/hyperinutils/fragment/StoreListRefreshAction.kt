/*
 * Wraps a StoreListFragment as a function that reloads its redeemable coupons.
 */
package com.bratanor.hyperinutils.fragment

class StoreListRefreshAction(private val fragment: StoreListFragment) : () -> Unit {
    override fun invoke() {
        fragment.getRedeemableCoupons()
    }
}
