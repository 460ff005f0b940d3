/*
 * Shows a dining page: the layout is inflated with a progress indicator, the lunch header is
 * hidden when the shopping center has lunch turned off, and the store list is loaded through
 * StoresWebservice. When the load succeeds, the stores are grouped through StoreHelper and
 * filtered by the dining field-of-business resource. The result is handed to the shopping center
 * proxy, and the child fragment it returns replaces the restaurant frame. The loader is taken in
 * initialize() and its requests are cancelled on every pause, so initialize() must run before
 * onPause.
 */
package com.bratanor.lannorio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bratanor.lannorio.R
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.data.StoresWebservice
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.StoreHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Scrollable

import app.callbacks2.ProfileClickDispatcher
import ui.handlers.LoginVerificationErrorCallback

class CityconEatFragment : DefaultBratanorFragment(), Scrollable {

    private lateinit var communicatorInterface: CommunicatorInterface
    private var storeListFragment: Fragment? = null
    private lateinit var bratanorDataLoader: BratanorDataLoader

    override fun initialize() {
        super.initialize()
        // Fails with ClassCastException unless the application object implements
        // CommunicatorInterface.
        communicatorInterface = requireActivity().applicationContext as CommunicatorInterface
        bratanorDataLoader = BratanorDataLoader.getInstance(requireActivity().applicationContext)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.citycon_eat_layout, container, false)


    override fun onPause() {
        super.onPause()
        // Cancels outstanding requests whenever the fragment leaves the foreground.
        bratanorDataLoader.cancelRequests()
    }

    override fun onResume() {
        super.onResume()
        // Makes lunch_list clickable again on every resume, matching the listener attached in
        // onViewCreated.
        requireView().findViewById<TextView>(R.id.lunch_list).isClickable = true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val stores = StoresWebservice(requireContext())

        if (!shoppingCenter.isLunchEnabled) {
            requireView().findViewById<LinearLayout>(R.id.lunch_header).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.lunch_list).setOnClickListener(ProfileClickDispatcher(this))

        // The callback can run after the fragment has left its activity, so it checks activity
        // first; without that check, resources and requireView would throw.
        stores.getStoresData({
            if (activity != null) {
                val storeList = StoreHelper.groupNamesByAlphabet(activity, it.stores)
                val sFilteredStoreList = StoreHelper.filterStoreByFieldOfBusiness(
                    storeList,
                    resources.getInteger(R.integer.dining_fob), true
                )
                requireView().findViewById<LinearLayout>(R.id.progressBar).visibility = View.GONE
                storeListFragment = communicatorInterface.shoppingCenterProxy.getStoreListFragment(sFilteredStoreList)
                // commitAllowingStateLoss lets the replace go through even when the callback
                // arrives after state was saved; such a transaction is not restored after
                // recreation.
                childFragmentManager.beginTransaction().replace(R.id.restaurant_list_frame, storeListFragment!!).commitAllowingStateLoss()
            }
        }, LoginVerificationErrorCallback(this))
    }

    companion object {
        const val defaultValue = 0
    }

    override fun stopScroll() {
        // storeListFragment stays null until the load succeeds, and `is` is false for null, so
        // before then this does nothing.
        if (storeListFragment is Scrollable) {
            (storeListFragment as Scrollable).stopScroll()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
