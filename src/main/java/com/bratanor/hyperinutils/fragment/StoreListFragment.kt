/*
 * Shows a list of stores in a RecyclerView, optionally with alphabetical separators, filtered by a
 * search field in the parent fragment's view. newInstance puts the stores and grouping flag in the
 * argument Bundle, and initFromArgs turns them into storeRows. With a community-user proxy,
 * onViewCreated routes the redeemable-coupon LiveData through the coupons mediator and runs
 * setupRecyclerView on every emission. Without one, it builds the list once. Each run creates a
 * new adapter, so the search watcher reads viewAdapter at call time and the current query is
 * reapplied to each new adapter.
 */
package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.adapter.StoreListAdapter
import com.bratanor.hyperinutils.adapter.StoreRow
import com.bratanor.hyperinutils.adapter.toStoreRowViewModel
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.interfaces.CommonCommunityUserProxyInterface
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.Store

private const val STORES_ARG = "stores_arg"
private const val SPLIT_ALPHABETICALLY_ARG = "splitAlphabetically_arg"

class StoreListFragment : DefaultBratanorFragment(), Scrollable {

    /**
     * Replaced on every setupRecyclerView call.
     */
    lateinit var viewAdapter: StoreListAdapter
    lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Field and watcher are kept so the watcher can be detached before another is attached, and
     * again when the view is destroyed.
     */
    private var searchField: EditText? = null
    private var searchWatcher: TextWatcher? = null
    /**
     * Filled only by initFromArgs and cleared there first, so running init again does not
     * duplicate rows.
     */
    val storeRows: MutableList<StoreRow> = mutableListOf()

    /**
     * Throws ClassCastException if the application does not implement CommunicatorInterface.
     */
    val shoppingCenterProxy: ShoppingCenterProxyInterface by lazy {
        (requireActivity().applicationContext as CommunicatorInterface).shoppingCenterProxy
    }

    // Its JVM getter would clash with getCommonCommunityUserProxy() below.
    @get:JvmName("lazyCommonCommunityUserProxy")
    private val commonCommunityUserProxy: CommonCommunityUserProxyInterface? by lazy {
        (requireActivity().applicationContext as CommunicatorInterface).commonCommunityUserProxyInterface
    }

    /**
     * Mirrors the proxy's coupon LiveData. Its observer is tied to viewLifecycleOwner, so rebuilds
     * stop when the view is destroyed.
     */
    val coupons = MediatorLiveData<List<CouponEntity>>()

    private var splitAlphabetically = true

    fun getCommonCommunityUserProxy() = commonCommunityUserProxy

    fun getRedeemableCoupons(): LiveData<List<CouponEntity>> {
        // The `!!` assumes the proxy exists; onViewCreated checks this before calling. A
        // LoyaltyTermNotApprovedError starts the approval flow with a refresh action for this
        // fragment. Any other error shows a generic message from its id.
        return getCommonCommunityUserProxy()!!.getRedeemableCouponsWithStores(
            requireActivity(),
            { errorEntity ->
                when (errorEntity) {
                    is LoyaltyTermNotApprovedError -> {
                        getCommonCommunityUserProxy()!!
                            .onUserDocumentNotApproval(
                                requireActivity(),
                                StoreListRefreshAction(this)
                            )
                    }
                    else -> {
                        ErrorHelper.showGenericError(
                            requireActivity(),
                            errorEntity.errorMessagesId
                        )
                    }
                }
            })
    }

    fun setupRecyclerView() {
        viewManager = LinearLayoutManager(context)
        viewAdapter = StoreListAdapter(
            stores = storeRows.toTypedArray(),
            context = requireContext(),
            showSeparators = splitAlphabetically,
            onClick = {
                shoppingCenterProxy.handleStoresClickEvent(
                    it,
                    activity as DefaultBratanorActivity
                )
            }
        )

        // Inside apply, layoutManager and adapter resolve to the RecyclerView's own properties,
        // hence the qualified this for the fragment's fields.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(true)
            layoutManager = this@StoreListFragment.viewManager
            adapter = this@StoreListFragment.viewAdapter
            val dividerItemDecoration = DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL,
            )
            // If the drawable is missing, the decoration keeps its default divider.
            val d = ContextCompat.getDrawable(context, R.drawable.store_list_divider)
            d?.let {
                dividerItemDecoration.setDrawable(d)
            }
            // setupRecyclerView can run once per coupon emission, and this guard stops dividers
            // from stacking. Any decoration already present also blocks it.
            if (itemDecorationCount == 0) addItemDecoration(dividerItemDecoration)
        }
        // The stores screen's search field filters each list that it shows.
        val field = parentFragment?.view?.findViewById<EditText>(R.id.search_field)
        // A new parent field gets the watcher through setSearchField, which also filters.
        // Otherwise the stored field's text is reapplied to the new adapter. Example: the user
        // typed "ca", then coupons emit, and the rebuilt adapter is filtered by "ca" again.
        if (field != null && field !== searchField) setSearchField(field) else searchField?.let { viewAdapter.filter.filter(it.text) }
    }

    override fun initFromArgs(args: Bundle) {
        super.initFromArgs(args)
        storeRows.clear()
        // Null when the key is absent, leaving storeRows empty.
        val stores: ArrayList<Store>? = args.getParcelableArrayList(STORES_ARG)
        stores?.forEach { store ->
            store.isHasLunchMenu = store.isHasLunchMenu && shoppingCenter.isLunchEnabled
        }
        stores?.let { storeRows.addAll(stores.map { it.toStoreRowViewModel() }) }
        // Bundle.getBoolean yields false when the key is missing. newInstance always sets it.
        splitAlphabetically = args.getBoolean(SPLIT_ALPHABETICALLY_ARG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.store_list_fragment_layout,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getCommonCommunityUserProxy() != null) {
            // With a proxy, the list is first built only when the coupon data emits.
            coupons.addSource(getRedeemableCoupons()) { coupons.value = it }
            coupons.observe(viewLifecycleOwner) { setupRecyclerView() }
        } else {
            setupRecyclerView()
        }
    }

    fun setSearchField(searchField: EditText) {
        // Detaches the previous watcher from the previous field before switching fields.
        searchWatcher?.let { this.searchField?.removeTextChangedListener(it) }
        this.searchField = searchField
        // The watcher is saved through also so it can be removed later.
        this.searchField?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewAdapter.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        }.also { searchWatcher = it })
        // Applies any text already in the field at once, without waiting for the next keystroke.
        viewAdapter.filter.filter(this.searchField?.text)
    }

    override fun stopScroll() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).stopScroll()
    }

    override fun onDestroyView() {
        // The field belongs to the parent's view, so the watcher is detached here to stop it from
        // calling this fragment after this view is gone.
        searchWatcher?.let { searchField?.removeTextChangedListener(it) }
        searchWatcher = null
        searchField = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(stores: List<Store>, splitAlphabetically: Boolean = true) =
            StoreListFragment().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putParcelableArrayList needs one.
                    putParcelableArrayList(STORES_ARG, ArrayList(stores))
                    putBoolean(SPLIT_ALPHABETICALLY_ARG, splitAlphabetically)
                }
            }
    }
}
