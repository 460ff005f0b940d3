/*
 * Wraps a Store as a bindable list row, copying the values the item layout shows and exposing
 * click handlers for its coupon, lunch and offer shortcuts. All three handlers pass through one
 * debounce in isClickAllowed, then start an activity from the tapped view's context. Filtering
 * uses the store's own texts and sorting uses its name.
 */
package com.bratanor.hyperinutils.adapter

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.bratanor.hyperinutils.activity.LunchView
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.helpers.FloorNameHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Sortable
import com.bratanor.hyperinutils.models.Store

class StoreRow(val store: Store) : StoreRowViewModel(), BratanorFilterable, Sortable {
    val storeName: String = store.name
    val floorName: String = FloorNameHelper.getStoreFloorString(store)
    val logoURL: String? = store.logoURL
    val hasLunchMenu = store.isHasLunchMenu
    val hasOffers = store.offerCount > 0
    var hasCoupons = false
    /**
     * Computed once at construction, while hasCoupons is still false; assigning hasCoupons later
     * leaves this value unchanged.
     */
    var hasShortcuts = hasLunchMenu or hasOffers or hasCoupons

    override fun getName(): String {
        return storeName
    }

    /**
     * Per-row timestamp shared by all three handlers, so a lunch tap right after a coupon tap is
     * also ignored.
     */
    private var lastClickTime: Long = 0

    // Ignores clicks that follow the previous accepted one within a second
    private val isClickAllowed: Boolean
        get() {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return false
            }
            // Only accepted clicks move the window: accepted at 5000 ms, rejected at 5800,
            // accepted again at 6000.
            lastClickTime = SystemClock.elapsedRealtime()
            return true
        }

    override fun getFilterableTexts(): List<String> {
        return store.getFilterableTexts()
    }

    fun onClickCoupon(view: View) {
        if (isClickAllowed) {
            val auxiliaryData = Bundle()
            auxiliaryData.putParcelable("store", store)
            // The application object must implement CommunicatorInterface, or this cast throws.
            val communicator = view.context.applicationContext as CommunicatorInterface
            val intent: Intent = communicator.shoppingCenterProxy.getMobileBenefitsIntent(view.context, auxiliaryData)
            view.context.startActivity(intent)
        }
    }

    fun onClickLunch(view: View) {
        if (isClickAllowed) {
            val i = Intent(view.context, LunchView::class.java)
            i.putExtra("store", store)
            view.context.startActivity(i)
        }
    }

    fun onClickOffer(view: View) {
        if (isClickAllowed) {
            val i = Intent(view.context, OffersView::class.java)
            i.putExtra("storeId", store.id.toLong())
            view.context.startActivity(i)
        }
    }
}
