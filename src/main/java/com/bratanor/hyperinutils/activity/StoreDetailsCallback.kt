/*
 * Callable that asks the details view to load store coupons when invoked.
 */
package com.bratanor.hyperinutils.activity

class StoreDetailsCallback(private val detailsView: StoreDetailsView) : () -> Unit {
    override fun invoke() {
        detailsView.loadStoreCoupons()
    }
}
