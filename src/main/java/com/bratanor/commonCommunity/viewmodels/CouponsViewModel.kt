package com.bratanor.commonCommunity.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks2.FragmentDataObserver
import app.callbacks2.ViewModelObserver
import app.coupons.CouponsErrorHandler
import com.google.common.collect.Lists
import com.bratanor.commonCommunity.helper.CouponsHelper
import com.bratanor.commonCommunity.repositories.CouponRepository
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.hyperinutils.data.response.UserNotFoundError
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError
import com.bratanor.hyperinutils.helpers.DateHelper
import com.bratanor.hyperinutils.interfaces.RecyclerItem
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.Store
import com.bratanor.user.repositories.UserRepository
import java.util.Date

class CouponsViewModel(application: Application) : AndroidViewModel(application) {
	val couponRepository by lazy { CouponRepository.getInstance(application.applicationContext) }
	private val userRepository by lazy { UserRepository.getInstance(application.applicationContext) }
	val couponsHelper by lazy { CouponsHelper() }

	val coupons by lazy { MutableLiveData<List<CouponEntity>>().apply { value = listOf() } }
	val selectedDates = MediatorLiveData<List<Date>>()
	val couponDataLoaded by lazy { MediatorLiveData<Boolean>().also { it.value = false } }
	private val userSyncSucceed by lazy { MutableLiveData<Boolean>().also { it.value = false } }
	/**
	 * Starts as an empty list so observers never receive null.
	 */
	val visibleItems by lazy { MutableLiveData<List<RecyclerItem>>().apply { value = listOf() } }

	// Error handling
	private val _genericError: MutableLiveData<ArchitectureEvent<Int>> = MediatorLiveData()
	val genericError : LiveData<ArchitectureEvent<Int>> get() = _genericError
	private val _termsNotApproved: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()
	val termsNotApproved : LiveData<ArchitectureEvent<Boolean>> get() = _termsNotApproved
	private val _expiredUserError: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()
	val expiredUserError : LiveData<ArchitectureEvent<Boolean>> get() = _expiredUserError
	private val _deletedUserError: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()
	val deletedUserError : LiveData<ArchitectureEvent<Boolean>> get() = _deletedUserError

	/**
	 * Wiring the sources here means any change to userSyncSucceed or coupons reaches the
	 * mediators from the start.
	 */
	init {
		couponDataLoaded.addSource(userSyncSucceed, ViewModelObserver(this))
		selectedDates.addSource(coupons, FragmentDataObserver(this))
	}

	/**
	 * Returns true only for the generic branch; the other error types raise their own event and
	 * return false.
	 */
	fun handleApiErrorEntity(apiErrorEntity: ApiErrorEntity, function: () -> Unit): Boolean {
		// Default case is that this error has not been handled by the viewmodel
		var handledError = false
		if (apiErrorEntity is LoyaltyTermNotApprovedError) {
			//Shows terms dialog and set up callback in case user approve term and condition
			userRepository.requestCodeMap[3001] = function
			_termsNotApproved.value = ArchitectureEvent(true)
		} else if (apiErrorEntity is UserSessionExpiredError) {
			_expiredUserError.value = ArchitectureEvent(true)
		} else if (apiErrorEntity is UserNotFoundError) {
			_deletedUserError.value = ArchitectureEvent(true)
		} else {
			_genericError.value = ArchitectureEvent(apiErrorEntity.errorMessagesId)
			handledError = true
		}
		return handledError
	}

	fun filterRedeemableCouponsByStore(store: Store?) {
		// Replaces coupons with the filtered list, so coupons removed here are not restored by
		// filtering again with another store.
		coupons.value = couponsHelper.filterItems(store, coupons.value!!)
	}

	/**
	 * Fetches the coupons again, as after the user has approved changed terms.
	 */
	fun getCoupons() = couponRepository.refreshCoupons(CouponsErrorHandler(this))

	fun offersForDate(date: Date): List<CouponEntity> {
		val offers: MutableList<CouponEntity> = Lists.newArrayList()
		val dateAsISO = DateHelper.formatISODate(date)

		// A coupon is offered only when the ISO-formatted date is not among its excluded dates and
		// isValidIn also accepts it.
		for (coupon in coupons.value!!) if (!coupon.validity.excludedDates.contains(dateAsISO))
			if (couponsHelper.isValidIn(coupon, date))
				offers.add(coupon)

		return offers
	}

	/**
	 * Syncs the user through the repository and publishes the outcome in userSyncSucceed.
	 */
	fun syncUser() {
		userRepository.syncUser(
				{
					// On failure the stored value is whatever handleApiErrorEntity returns, so
					// only a generic error sets it to true; terms, expired and deleted errors set
					// it to false.
					userSyncSucceed.value = handleApiErrorEntity(it) { syncUser() }
				},
				{
					userSyncSucceed.value = true
				})
	}

	/**
	 * The default reads coupons when called, so it shows the current, possibly filtered, list;
	 * the non-null assertion relies on coupons starting with an empty list.
	 */
	fun updateVisibleItems(items: List<RecyclerItem> = coupons.value!!) {
		visibleItems.value = items
	}
}
