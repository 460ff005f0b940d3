/*
 * Shows the coupons from the activity-scoped CouponsViewModel in a two-column grid where header
 * items span the full row. The visibleItems observer copies each emission into items, the list
 * handed to the adapter in onCreate, then notifies the adapter and calls updateList. When the list
 * is empty, the host MobileBenefitsView is asked to show its empty view. Tapping a normal item
 * opens MobileBenefitDetailView with the coupon id. onCreate uses the adapter, so initialize must
 * have run before it.
 */
package com.bratanor.commonCommunity.fragment.mobilebenefits

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.commonCommunity.R
import com.bratanor.commonCommunity.activity.MobileBenefitDetailView
import com.bratanor.commonCommunity.activity.MobileBenefitsView
import com.bratanor.commonCommunity.adapters.CouponsListAdapter
import com.bratanor.commonCommunity.viewmodels.CouponsViewModel
import com.bratanor.hyperinutils.adapter.RecyclerListAdapter
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.interfaces.RecyclerHeaderItem
import com.bratanor.hyperinutils.interfaces.RecyclerItem
import com.bratanor.hyperinutils.interfaces.RecyclerNormalItem
import com.bratanor.hyperinutils.models.CouponEntity
import com.percolate.caffeine.ViewUtils

/**
 * The coupon list fragment.
 *
 * @constructor Create empty Coupons list fragment
 */
class CouponsListFragment : DefaultBratanorFragment(), RecyclerListAdapter.ViewClickListener<RecyclerItem> {
    /**
     * The items of the list
     */
    val items: MutableList<RecyclerItem> = arrayListOf()

    /**
     * The view model of the fragment
     */
    private lateinit var viewModel: CouponsViewModel

    /**
     * The adapter of the recycler view.
     */
    lateinit var adapter: CouponsListAdapter

    /**
     * The list view of coupons
     */
    private lateinit var couponList: RecyclerView

    /**
     * Update list
     *
     * @param scroll
     */
    fun updateList(scroll: Boolean = false) {
        if(items.isEmpty()) {
            // The host is cast to MobileBenefitsView, so this throws if the fragment is attached
            // to another activity type.
            activity?.let { (it as MobileBenefitsView).setUpEmptyView()}
        } else {
            if(scroll)  {
                // The scroll is posted to the current thread's looper, so it runs after the work
                // already queued there.
                Handler().post {
                    couponList.scrollToPosition(0)
                }
            }
        }
    }

    override fun initResources(contentView: View?) {
        super.initResources(contentView)
        couponList = ViewUtils.findViewById(contentView, R.id.coupon_list)
    }

    override fun initialize() {
        super.initialize()
        logEventName = "LoyaltyClubListingView"
        adapter =  CouponsListAdapter(requireActivity())
        // Scoped to the activity, so this fragment and MobileBenefitsCalendarFragment get the same
        // CouponsViewModel instance.
        viewModel = activity?.run {
            ViewModelProvider(this).get(CouponsViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bound to the view lifecycle; each emission replaces the whole list and refreshes without
        // scrolling.
        viewModel.visibleItems.observe(viewLifecycleOwner, Observer { visibleItems ->
            items.clear()
            items.addAll(visibleItems)
            adapter.notifyDataSetChanged()
            updateList()
        })

        adapter.setViewClickListner(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Depends on adapter already being created in initialize.
        adapter.setDataset(items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.coupons_list_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = GridLayoutManager(activity, 2)

        // Header items take both columns; a list of a header then three coupons fills one full
        // row, one row of two and a last half row.
        layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (items[position] is RecyclerHeaderItem) 2 else 1
        }

        couponList.layoutManager = layoutManager
        couponList.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The tag of the fragment
         */
        const val tag = "coupon_list"
    }

    override fun onViewClick(item: RecyclerItem?) {
        if( item is RecyclerNormalItem) {
            // Every RecyclerNormalItem here is cast to CouponEntity, and only its id is passed on,
            // under the extra key "COUPON".
            val couponDto = item as CouponEntity
            val couponDetail = Intent(activity, MobileBenefitDetailView::class.java)
            couponDetail.putExtra("COUPON", couponDto.id)
            startActivity(couponDetail)
        }
    }

}
