/*
 * Serves as one LiveData Observer for seven screens and view models. Each constructor fixes a
 * caseIndex from 0 to 6 that tells onChanged how to cast both the target and the emitted value.
 * The cases turn the emitted value into UI state: they swap the parking screen's fragment
 * according to the login token, enable a register button, fill a phone-number description, store
 * selected dates, or recompute visibility and completion flags on the view model. The value type
 * each case expects must match the LiveData it observes, because a mismatch fails the cast.
 */
package app.membership.observers

import android.widget.Button
import androidx.lifecycle.Observer
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.CityconParkingEditActivity
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.citycon.community.fragment.TermsAndConditionsFragment
import com.bratanor.citycon.community.viewmodels.CodeVerificationModel
import com.bratanor.citycon.community.viewmodels.MyMembershipViewModel
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel
import com.bratanor.commonCommunity.fragment.mobilebenefits.MobileBenefitsCalendarFragment
import com.bratanor.user.model.User
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel
import java.util.Date

// One observer shared by several screens and view models; caseIndex selects which target it serves.
class LiveDataObserver private constructor(val caseIndex: Int,
                                           val target: Any
) : Observer<Any?> {

    constructor(parkingEditActivity: CityconParkingEditActivity) : this(0, parkingEditActivity)
    constructor(termsFragment: TermsAndConditionsFragment) : this(1, termsFragment)
    constructor(codeVerificationModel: CodeVerificationModel) : this(2, codeVerificationModel)
    constructor(membershipViewModel: MyMembershipViewModel) : this(3, membershipViewModel)
    constructor(profileFormViewModel: ProfileFormViewModel) : this(4, profileFormViewModel)
    constructor(calendarFragment: MobileBenefitsCalendarFragment) : this(5, calendarFragment)
    /**
     * This constructor is internal, so only code in the same module can create the observer for
     * the terms view model.
     */
    internal constructor(termsViewModel: ReApprovalTermsOfServiceViewModel) : this(6, termsViewModel)


    override fun onChanged(t: Any?) {
        when (caseIndex) {
            0 -> {
                with(target as CityconParkingEditActivity) {
                    val mUserInfo = t as User
                    if (mUserInfo.userToken.isNullOrEmpty()) {
                        // The verification fragment is created only once and reused on later
                        // emissions. Its listener is the parking activity, since this@with refers
                        // to it.
                        if (profileVerificationFragment == null) {
                            profileVerificationFragment = ProfileVerificationFragment().apply { setListener(this@with) }
                        }
                        // A missing or empty token shows verification and uses commit(), which
                        // throws if state has already been saved.
                        mFragmentManager.beginTransaction().replace(R.id.content_frame, profileVerificationFragment!!).commit()
                    }
                    else {
                        // A user with a token gets the edit fragment, and this commit tolerates
                        // state loss.
                        mFragmentManager.beginTransaction().replace(R.id.content_frame, parkingEditFragment).commitAllowingStateLoss()
                    }
                }
            }
            1 -> {
                with(target as TermsAndConditionsFragment) {
                    // A null value counts as unchecked, so the button is enabled only for true.
                    val isChecked = t as Boolean?
                    view!!.findViewById<Button>(R.id.register_btn).isEnabled = isChecked == true
                }
            }
            2 -> {
                with(target as CodeVerificationModel) {
                    // Replaces the "%@" placeholder with the phone number. A null user or null
                    // number gives an empty string.
                    val mUserInfo = t as User?
                    descriptionPhoneNumber.value = context.resources.getString(R.string.introduce_id).replace("%@", mUserInfo?.phoneNumber ?: "")
                }
            }
            3 -> {
                with(target as MyMembershipViewModel) {
                    val isConnected = t as Boolean
                    // A logged-in value that is not yet set counts as false. For example,
                    // connected true with userIsLoggedIn null gives false.
                    couponShowAllIsVisible.value = isConnected && (userIsLoggedIn.value ?: false)
                }
            }
            4 -> {
                with(target as ProfileFormViewModel) {
                    // All three flags must be set. privacyPolicy, termsAndConditions or the
                    // emitted value being null makes !! throw.
                    val termsIsChecked = t as Boolean?
                    profileDataCompleted.value =
                        acceptTermsIfAllChecked(privacyPolicy.value!!, termsAndConditions.value!!, termsIsChecked!!)
                }
            }
            5 -> {
              with(target as MobileBenefitsCalendarFragment) {
                  // The emitted list replaces the fragment's selection entirely.
                  selectedDates = t as List<Date>
              }
            }
            else -> {
                with(target as ReApprovalTermsOfServiceViewModel) {
                    // The age check shows only when the value is redeemable and the toggle is
                    // true. A null toggle throws.
                    val redeemable = t as Boolean
                    ageCheckVisible.value = redeemable && ageCheckToggle.value!!
                }
            }
        }
    }
}
