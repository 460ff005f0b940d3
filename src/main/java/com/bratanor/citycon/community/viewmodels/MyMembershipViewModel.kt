/*
 * Holds the membership screen's state as LiveData: coupon, empty-view and show-all visibility,
 * latest items, the current user and one-shot error events. Construction seeds coupon visibility
 * from the current shopping center, registers a listener that can later lower it, and chains
 * MediatorLiveData sources so that user feeds userIsLoggedIn, which feeds couponShowAllIsVisible
 * and, when coupons start visible, latestItems. The two handle methods switch the coupon flags
 * together, and syncUser turns sync failures into events.
 */
package com.bratanor.citycon.community.viewmodels

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.callbacks2.CouponDataLoadedObserver
import app.membership.listeners.LatestItemsObserver
import app.membership.observers.LiveDataObserver
import app.membership.observers.SwitchingObserver

import com.bratanor.citycon.community.R
import com.bratanor.commonCommunity.helper.CouponsHelper
import com.bratanor.commonCommunity.repositories.CouponRepository
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.UserNotFoundError
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.LatestItem
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository

@SuppressLint("StaticFieldLeak")
class MyMembershipViewModel(
        var context: Context,
        addToShoppingCenterListeners: (shoppingCenterListener: ShoppingCenterListener) -> Unit
) : ViewModel() {

    internal val couponRepository: CouponRepository =
            CouponRepository.getInstance(context.applicationContext)
    private val userRepository: UserRepository =
            UserRepository.getInstance(context.applicationContext)
    internal val couponsHelper: CouponsHelper =
            CouponsHelper()
    /**
     * Resolved once at construction, so it keeps the text of the locale in effect at that moment.
     */
    internal val appName: String = context.getString(R.string.app_name)
    val user: LiveData<User> by lazy { userRepository.user }
    val userIsLoggedIn = MediatorLiveData<Boolean>()
    /**
     * The true default is overwritten in init by the shopping center's coupon setting before
     * anything reads it.
     */
    val couponsVisible: MutableLiveData<Boolean> by lazy {
        val data = MutableLiveData<Boolean>()
        data.value = true
        data
    }
    val emptyCouponViewIsVisible: MutableLiveData<Boolean> by lazy {
        val data = MutableLiveData<Boolean>()
        data.value = false
        data
    }
    val couponShowAll: MutableLiveData<Boolean> by lazy {
        val data = MutableLiveData<Boolean>()
        data.value = true
        data
    }
    val latestItems: MediatorLiveData<List<LatestItem>> by lazy { MediatorLiveData<List<LatestItem>>() }
    var coupons: List<CouponEntity> = listOf()

    /**
     * Internal and writable, so code in the same module can set it, while genericError exposes it
     * read-only.
     */
    internal val _genericError: MutableLiveData<ArchitectureEvent<Int>> = MediatorLiveData()
    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = _genericError
    private val _expiredUserError: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()
    val expiredUserError: LiveData<ArchitectureEvent<Boolean>>
        get() = _expiredUserError
    private val _deletedUserError: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()
    val deletedUserError: LiveData<ArchitectureEvent<Boolean>>
        get() = _deletedUserError
    val couponShowAllIsVisible = MediatorLiveData<Boolean>()


    init {
        val shoppingCenterWebservice: ShoppingCenterWebservice =
                ShoppingCenterWebservice(context)

        couponsVisible.value = shoppingCenterWebservice.getCurrentShoppingCenterData().isCouponsEnabled

        addToShoppingCenterListeners(object : ShoppingCenterListener {
            override fun onResponse(shoppingCenter: ShoppingCenter?) {
                // Elvis binds tighter than &&, so this is (isCouponsEnabled ?: false) && current
                // value: a null center or disabled coupons give false, and a true response keeps
                // the current value. The listener can thus switch coupons off but never back on;
                // true, then false, then true leaves false.
                couponsVisible.value = shoppingCenter?.isCouponsEnabled ?: false && couponsVisible.value!!
            }
        })

        // The observers are built with this view model; MediatorLiveData only observes these
        // sources while it is itself observed.
        couponShowAllIsVisible.addSource(couponShowAll, LiveDataObserver(this))
        couponShowAllIsVisible.addSource(userIsLoggedIn, CouponDataLoadedObserver(this))
        userIsLoggedIn.addSource(user, SwitchingObserver(this))
        // Checked once: if coupons start hidden, latestItems never gets this source, even if
        // coupons later become visible.
        if (couponsVisible.value!!) {
            latestItems.addSource(userIsLoggedIn, LatestItemsObserver(this))
        }
    }

    fun handleEmptyCoupons() {
        // Comparing with true sends an unset (null) login state to the logged-out branch, which
        // shows the empty view instead of hiding the section.
        if (userIsLoggedIn.value == true) {
            couponsVisible.value = false
        } else {
            emptyCouponViewIsVisible.value = true
            couponShowAll.value = false
        }
    }

    fun handleNonEmptyCoupons() {
        couponsVisible.value = true
        emptyCouponViewIsVisible.value = false
        couponShowAll.value = true
    }

    fun syncUser() {
        // Each failure kind raises its own event: expired session, missing user, or otherwise the
        // error's message resource id. These use setValue, which LiveData only accepts on the main
        // thread.
        userRepository.syncUser({ error: ApiErrorEntity ->
            when (error) {
                is UserSessionExpiredError -> _expiredUserError.value = ArchitectureEvent(true)
                is UserNotFoundError -> _deletedUserError.value = ArchitectureEvent(true)
                else -> _genericError.value = ArchitectureEvent(error.errorMessagesId)
            }
        })
    }
}
