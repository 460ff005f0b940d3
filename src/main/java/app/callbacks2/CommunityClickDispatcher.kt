/*
 * Routes clicks from six different screens through one View.OnClickListener type. Each public
 * constructor stores its target with a fixed kind code, and onClick casts the target back to that
 * type and runs the matching branch. The community edit branch either requests a phone
 * verification code, passing the outcome to PhoneVerificationSuccessLambda or
 * PhoneVerificationErrorLambda, or saves the profile directly. The other branches switch coupon
 * detail sections, open the map or a store homepage, toggle a category filter, or clear the map's
 * pin selection. The primary constructor is private, so each kind code only ever arrives with the
 * target type its branch expects.
 */
package app.callbacks2

import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.commonCommunity.activity.MobileBenefitDetailView
import com.bratanor.hyperinutils.activity.OfferDetailsView
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.adapter.FilteringHeader
import com.bratanor.hyperinutils.helpers.KeyboardHelper
import com.bratanor.map.activity.MapView
import com.percolate.caffeine.ViewUtils

// The kind selects which target type the click is handled for.
class CommunityClickDispatcher private constructor(val kind: Int, val target: Any) : View.OnClickListener {

    /**
     * Each constructor's kind code must match the branch in onClick that handles its type, because
     * that branch casts target with `as`, which throws on a mismatch.
     */
    constructor(fragment: CommunityEditFragment) : this(0, fragment)

    constructor(activity: MobileBenefitDetailView) : this(1, activity)

    constructor(activity: OfferDetailsView) : this(2, activity)

    constructor(activity: StoreDetailsView) : this(3, activity)

    constructor(header: FilteringHeader) : this(4, header)

    /**
     * Kind 5 is handled by the else branch, so any code without its own branch reaches the MapView
     * cast.
     */
    constructor(activity: MapView) : this(5, activity)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as CommunityEditFragment
                KeyboardHelper.forceHideKeyboard(fragment.activity)
                // The done button is disabled before either path runs and is not re-enabled in
                // this method, so a second tap cannot start a second request or save. `view!!`
                // throws if the fragment has no view.
                fragment.view!!.findViewById<TextView>(R.id.done_btn).isEnabled = false
                // A verification code is requested only when the edited number differs from the
                // stored one; an unchanged number, or only the pre-filled country code where none
                // is stored, saves directly. With none stored, the current number is sent empty.
                if (fragment.mUser.phoneNumber != ViewUtils.getText(fragment.mPhoneNumberEdit)
                        && !(fragment.mUser.phoneNumber.isNullOrBlank() && fragment.enteredPhoneNumber().isEmpty())) {
                    fragment.mProgress.visibility = View.VISIBLE
                    // Sends the stored number, or an empty string when it is null, together with
                    // the edited text. Success hides the progress and opens the verification view;
                    // an error hides the progress and shows an error dialog.
                    fragment.commonCommunityUserRepository.sendPhoneVerificationCodeRequest(
                        fragment.mUser.phoneNumber.orEmpty(),
                        ViewUtils.getText(fragment.mPhoneNumberEdit),
                        PhoneVerificationSuccessLambda(fragment),
                        PhoneVerificationErrorLambda(fragment)
                    )
                } else {
                    // Saving with null is the path taken when no verification code is needed.
                    fragment.saveProfile(null)
                }
            }
            1 -> {
                val detailView = target as MobileBenefitDetailView
                // Each tap applies the same fixed visibility state and white background, so
                // repeated taps change nothing further.
                detailView.mHowtoUseDesc.visibility = View.GONE
                detailView.couponRedeemSection.visibility = View.GONE
                detailView.couponDatesSection.visibility = View.VISIBLE
                detailView.mRedeem.visibility = View.VISIBLE
                detailView.couponDetailSection.setBackgroundColor(Color.WHITE)
            }
            2 -> {
                val offerView = target as OfferDetailsView
                // The activity class to start is the second component of mapInfo, cast to Class;
                // the cast throws if that component is not a Class.
                val intent = Intent(offerView, offerView.mapInfoProvider.mapInfo.component2() as Class<*>)
                // The map activity receives the offer's store id as "storeId" and the store's
                // space code as "spaceId".
                intent.putExtra("storeId", offerView.offer.storeId)
                intent.putExtra("spaceId", offerView.offer.store.spaceCode)
                offerView.startActivity(intent)
            }
            3 -> {
                val storeView = target as StoreDetailsView
                var url = storeView.store!!.homepage
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url
                }
                // ACTION_VIEW opens the URL in whichever app handles it; startActivity throws
                // ActivityNotFoundException if no app does.
                storeView.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            4 -> {
                val header = target as FilteringHeader
                header.toggleCategoryFilter()
            }
            else -> {
                val mapView = target as MapView
                // Every selected pin is unhighlighted before the store info panel is hidden and
                // the map at currentMapIndex is laid out again.
                for (pin in mapView.selectedPinsList) {
                    mapView.unhighlightPin(pin)
                }
                mapView.storeInfoLayout.visibility = View.GONE
                mapView.mapViews.get(mapView.currentMapIndex).applyLayout()
            }
        }
    }
}
