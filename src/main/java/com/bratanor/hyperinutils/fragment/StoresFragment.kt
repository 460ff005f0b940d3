/*
 * Shows a store list the user can narrow by field of business and floor. Once the view exists,
 * onViewCreated wires a FilteringHeader to the header views and shows the activity's progress bar.
 * It then starts a stores request whose callbacks are handed this fragment. Each category or floor
 * choice is kept and applied together with the other one, and the filtered result replaces the
 * child StoreListFragment in content_frame.
 */
package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.feedback.ErrorResponseListener
import app.feedback.StoresLoadedCallback
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.FilteringHeader
import com.bratanor.hyperinutils.data.StoresWebservice
import com.bratanor.hyperinutils.helpers.StoreHelper
import com.bratanor.hyperinutils.interfaces.GenericFloor
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.models.FieldOfBusiness
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.view.LockableNestedScrollView

class StoresFragment : DefaultBratanorFragment(), Scrollable {

    /**
     * Unfiltered source list that every filter pass and the header setup in onResume read from.
     */
    val stores = mutableListOf<Store>()
    var storeListFragment: StoreListFragment? = null
    /**
     * Found in the activity's layout, not this fragment's; lazy, so the lookup waits until first
     * use, and the !! throws if that layout has no progressBar.
     */
    val progressBar: View by lazy {
        requireActivity().findViewById<View>(R.id.progressBar)!!
    }
    var filteringHeader: FilteringHeader? = null
    /**
     * Last chosen category and floor, null until picked; each new selection filters with both, so
     * choices stack.
     */
    var fieldOfBusiness: FieldOfBusiness? = null
    var floor: GenericFloor? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.stores_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        filteringHeader = FilteringHeader(
            requireView().findViewById<FrameLayout>(R.id.category_order_parent),
            requireView().findViewById<TextView>(R.id.category_order),
            requireView().findViewById<FrameLayout>(R.id.floor_order_parent),
            requireView().findViewById<TextView>(R.id.floor_order),
            this
        ).apply { setup() }

        progressBar.visibility = View.VISIBLE
        StoresWebservice(requireActivity()).getStoresData(StoresLoadedCallback(this), ErrorResponseListener(this))
    }

    fun showStores(list: List<Store>) {
        // Removing the old list and adding the new one in a single transaction swaps them in one
        // step; commitAllowingStateLoss lets this run after state was saved, though the change may
        // then be lost on restore.
        val trx = childFragmentManager.beginTransaction()
        storeListFragment?.let {
            trx.remove(it)
        }
        storeListFragment = StoreListFragment.newInstance(list)
        trx.add(R.id.content_frame, storeListFragment!!)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    override fun stopScroll() {
        // A zero-distance smooth scroll halts any fling still running on the outer view before the
        // child list is stopped too.
        requireView().findViewById<LockableNestedScrollView>(R.id.other_scroll_view)
            .smoothScrollBy(0, 0)
        storeListFragment?.stopScroll()
    }

    fun disableScrollView() {
        requireView().findViewById<LockableNestedScrollView>(R.id.other_scroll_view).isLocked = true
    }

    fun enableScrollView() {
        requireView().findViewById<LockableNestedScrollView>(R.id.other_scroll_view).isLocked = false
    }

    fun categorySelected(category: FieldOfBusiness) {
        fieldOfBusiness = category
        showStores(StoreHelper.filterStoreByFieldOfBusinessAndFloor(stores, category, floor, shoppingCenter))
    }

    fun floorSelected(floor: GenericFloor) {
        this.floor = floor
        showStores(StoreHelper.filterStoreByFieldOfBusinessAndFloor(stores, fieldOfBusiness, floor, shoppingCenter))
    }

    override fun onResume() {
        super.onResume()
        filteringHeader?.initStores(stores, shoppingCenter)
    }

    override fun onPause() {
        super.onPause()
        filteringHeader?.onFragmentPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val STORE_FILTER_FOB_TYPE = "STORE_FILTER_FOB_TYPE"
        const val TYPE_INCLUDE_EXCLUSIVE = "TYPE_INCLUDE_EXCLUSIVE"
        const val TYPE_EXCLUDE = "TYPE_EXCLUDE"
        const val STORE_FILTER_FOB_ID = "STORE_FILTER_FOB_ID"
    }
}
