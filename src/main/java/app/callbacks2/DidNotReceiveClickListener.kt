/*
 * Handles clicks for seven screens through one class: each constructor fixes kind, and onClick
 * casts target back to that screen's type before acting. The actions differ per kind, from opening
 * parking or store details to toggling a description, dialing a store or running form validation.
 */
package app.callbacks2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.MyMembership
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.citycon.community.fragment.RegisterVerificationFragment
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.commonCommunity.activity.MobileBenefitDetailView
import com.bratanor.hyperinutils.activity.OfferDetailsView
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.login.fragment.CityconFormFragment
import com.bratanor.map.activity.MapView

// One listener class shared by several screens; kind selects which target handles the click.
class DidNotReceiveClickListener private constructor(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    constructor(b: CityconMyMembershipFragment) : this(0, b)
    constructor(b: RegisterVerificationFragment) : this(1, b)
    constructor(b: MobileBenefitDetailView) : this(2, b)
    constructor(b: OfferDetailsView) : this(3, b)
    constructor(b: StoreDetailsView) : this(4, b)
    constructor(b: CityconFormFragment) : this(5, b)
    constructor(b: MapView) : this(6, b)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val b = target as CityconMyMembershipFragment
                // The take in use view stops responding to taps before the parking screen opens.
                b.requireView().findViewById<TextView>(R.id.take_in_use).isClickable = false
                (b.activity as CityconMainView).showParking()
            }
            1 -> {
                val b = target as RegisterVerificationFragment
                (b.activity as MyMembership).didNotReceiveFromRegisterVerification()
            }
            2 -> {
                val b = target as MobileBenefitDetailView
                b.toggleExpand(b.mHowtoUseDesc)
            }
            3 -> {
                val b = target as OfferDetailsView
                b.startActivity(Intent(b,
                    StoreDetailsView::class.java).apply {
                    // Uses the same storeId key as the MapView branch below.
                    putExtra("storeId", b.offer.storeId)
                })
            }
            4 -> {
                val b = target as StoreDetailsView
                b.startActivity(Intent(Intent.ACTION_DIAL).apply {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call; a null store throws at store!!.
                    data = Uri.parse("tel:${b.store!!.phone}")
                })
            }
            5 -> {
                val b = target as CityconFormFragment
                b.validateOnClick()
            }
            else -> {
                // Kind 6, the last value the constructors assign.
                val b = target as MapView
                b.startActivity(Intent(b, StoreDetailsView::class.java).apply {
                    putExtra("storeId", b.currentSelectedStore.id)
                })
            }
        }
    }
}
