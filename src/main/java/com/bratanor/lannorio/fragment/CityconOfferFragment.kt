/*
 * Shows a shopping center's offers and, when coupons are enabled, a coupons link. Once the view
 * exists, the link is hidden if needed, and OffersWebservice is asked for offers. Its result
 * callback builds an OfferListFragment and puts it into the content frame as a child fragment.
 * initialize sets up the communicator and the data loader, and onPause cancels the loader's
 * pending requests. stopScroll is passed on to the child list when it can scroll.
 */
package com.bratanor.lannorio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callbacks2.ProfileClickDispatcher
import com.bratanor.lannorio.R
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.fragment.OfferListFragment
import com.bratanor.hyperinutils.helpers.OffersWebservice
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.models.Offer
import com.bratanor.hyperinutils.models.Offers
import ui.handlers.LoginVerificationErrorCallback

class CityconOfferFragment : DefaultBratanorFragment(), Scrollable {
    /**
     * This stays null until offers arrive, and stopScroll does nothing while it is null.
     */
    private var offerListFragment: Fragment? = null
    lateinit var communicatorInterface: CommunicatorInterface
    lateinit var bratanorDataLoader: BratanorDataLoader
    /**
     * Reading this before offersDataFinished has run throws UninitializedPropertyAccessException.
     */
    lateinit var mOffers: List<Offer>

    override fun initialize() {
        super.initialize()
        // The cast succeeds only if the Application object implements CommunicatorInterface;
        // otherwise it throws ClassCastException.
        communicatorInterface = requireActivity().applicationContext as CommunicatorInterface
        bratanorDataLoader = BratanorDataLoader.getInstance(requireActivity().applicationContext)
    }

    override fun onPause() {
        super.onPause()
        bratanorDataLoader.cancelRequests()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.citycon_offer_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Clicks on the coupons link are turned back on each time the fragment resumes.
        requireView().findViewById<TextView>(R.id.coupons_list).isClickable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The true branch leaves the link as it is, and any other value hides it.
        when(shoppingCenter.isCouponsEnabled){
            true -> {}

            else -> requireView().findViewById<TextView>(R.id.coupons_list).visibility = View.GONE
        }

        // The listener is attached even when the link is hidden.
        requireView().findViewById<TextView>(R.id.coupons_list)
            .setOnClickListener(ProfileClickDispatcher(this))
        // If the fragment is no longer attached, context is null and no request is made.
        context?.let {
            OffersWebservice(it)
                .getOffersData({ offers -> offersDataFinished(offers) },
                    LoginVerificationErrorCallback(this))
        }
    }

    // Stores the loaded offers and shows them in a child list fragment
    fun offersDataFinished(offers: Offers) {
        mOffers = offers.get()
        offerListFragment = OfferListFragment.newInstance(mOffers)
        // When the fragment is detached, the offers are still kept, but the transaction is
        // skipped, because childFragmentManager throws on a detached fragment.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .replace(R.id.offers_content_frame, offerListFragment!!)
                .commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun stopScroll() {
        val fragment = offerListFragment
        if (fragment != null && fragment is Scrollable) {
            (fragment as Scrollable).stopScroll()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
