/*
 * Pushes LiveData emissions into one of six fragment or view-model targets, with the case chosen
 * by the kind that the constructor used fixes. The cases set the first-name error, derive SMS date
 * visibility, format a birth date, start loading redeemable coupons, forward an event list, and
 * set terms-of-service flags from a document list. Each case casts the emitted value, so an
 * instance must observe LiveData of the matching type.
 */
package app.callbacks2

import android.widget.EditText
import androidx.lifecycle.Observer
import app.coupons.CouponsErrorHandler
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.citycon.community.viewmodels.MyProfileViewModel
import com.bratanor.commonCommunity.repositories.CouponRepository
import com.bratanor.commonCommunity.viewmodels.CouponsViewModel
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.viewmodels.EventsViewModel
import com.bratanor.user.model.User
import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel

// kind selects the type held in target and how the observed value is applied to it
class ViewModelObserver private constructor(val kind: Int, val target: Any) :
    Observer<Any?> {
    constructor(target: ProfileFormFragment) : this(0, target)

    constructor(target: CityconProfilePermissionsViewModel) : this(1, target)

    constructor(target: MyProfileViewModel) : this(2, target)

    constructor(target: CouponsViewModel) : this(3, target)

    constructor(target: EventsViewModel) : this(4, target)

    internal constructor(target: ReApprovalTermsOfServiceViewModel) : this(5, target)

    override fun onChanged(t: Any?) {
        when(kind) {
        0 -> {
            with(target as ProfileFormFragment) {
                view!!.findViewById<EditText>(R.id.firstname).error = t as String?
            }
        }
        1 -> {
            with(target as CityconProfilePermissionsViewModel) {
                // True only when the flag is true, the user has a non-null SMS acceptance date and
                // smsSendingAccepted is true; with no user loaded, the result is false.
                smsSendingAcceptedDateVisible.value =
                    (t as Boolean)
                        && user.value?.smsSendingAcceptedDate != null
                        && user.value?.smsSendingAccepted == true
            }
        }
        2 -> {
            with(target as MyProfileViewModel) {
                // A null user, or a formatted date that comes back null or empty, displays "-".
                birthDate.value =
                    with(t as User?) {
                        this?.let { birthDateValidator.getDisplayFormattedBirthDate(it.dateOfBirth) }
                    }.let {
                        if (!it.isNullOrEmpty()) it else "-"
                    }
            }
        }
        3 -> {

            with(target as CouponsViewModel) {
                // A false emission does nothing. Each true emission calls getRedeemableCoupons
                // again and adds its result as a source of couponDataLoaded.
                if (t as Boolean) {
                    couponDataLoaded.addSource(
                        (couponRepository as CouponRepository).getRedeemableCoupons(
                            CouponsErrorHandler(this)
                        ), DispatchObserver(this))
                }
            }
        }
        4 -> {

            with(target as EventsViewModel) {
                (t as List<Event>?)?.let {
                    events.value = it
                }
            }
        }
        else->{

            with(target as ReApprovalTermsOfServiceViewModel) {
                (t as List<UserDocumentEntity>?).let { list ->
                    loyaltyDocuments.value = list
                    // Exactly two documents make the privacy policy visible. Exactly one sets
                    // privacyPolicy to true directly and leaves it hidden. For example, 2
                    // documents give visible true with privacyPolicy untouched, and 1 gives
                    // visible false with privacyPolicy true.
                    privacyPolicyVisible.value = list!!.size == 2
                    if(list.size == 1) privacyPolicy.value = true
                    // true when a loyalty terms document is among the items
                    ageCheckToggle.value = (list.find {
                        (it.type == "MOBILE_LOYALTY_TERMS") || (it.type == "MOBILE_LOYALTY_TERMS_AND_PRIVACY")
                    } != null)
                }
            }
        }
        }
    }
}
