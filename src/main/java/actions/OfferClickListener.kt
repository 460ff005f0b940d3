package actions

import android.content.Intent
import android.view.View
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.lannorio.fragment.CityconInfoFragment
import com.bratanor.lannorio.fragment.CityconLatestFragment

/**
 * Two jobs under one name: the info page's personnel-login button opens the proxy's personnel
 * screen, and a latest-offer card opens the offer intent it was given.
 */
class OfferClickListener private constructor(
    private val fragment: androidx.fragment.app.Fragment,
    private val proxy: ShoppingCenterProxyInterface?,
    private val intent: Intent?
) : View.OnClickListener {

    constructor(fragment: CityconInfoFragment, proxy: ShoppingCenterProxyInterface) : this(fragment, proxy, null)

    constructor(fragment: CityconLatestFragment, intent: Intent) : this(fragment, null, intent)

    override fun onClick(v: View?) {
        // Each constructor sets only one of intent and proxy. An offer card starts its given
        // intent. The login button builds the personnel intent again on every click.
        fragment.startActivity(intent ?: proxy!!.getPersonnelIntent(fragment.requireActivity()))
    }
}
