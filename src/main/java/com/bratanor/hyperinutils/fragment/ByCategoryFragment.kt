package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.CountListItem
import com.bratanor.hyperinutils.adapter.ListItem
import com.bratanor.hyperinutils.helpers.StoreHelper
import com.bratanor.hyperinutils.models.FieldOfBusiness
import com.bratanor.hyperinutils.models.Store

/**
 * Lists the shopping centre's categories, each with how many of the given stores it holds, led by
 * an "all categories" row (a category with no id).
 */
class ByCategoryFragment : AbstractListFragment<FieldOfBusiness>() {

    interface CategorySelectListener {
        /**
         * stores is the selected category's stores, or all stores for the leading row.
         */
        fun onCategorySelected(category: FieldOfBusiness, stores: List<*>?)
    }

    var stores: List<Store> = emptyList()
    var categorySelectListener: CategorySelectListener? = null
    /**
     * Filled by convertToItems. A clicked category missing from this map passes the full store
     * list.
     */
    private val storesByCategory = mutableMapOf<FieldOfBusiness, List<Store>>()

    init {
        // Clicks go to categorySelectListener, not to the host activity.
        listenerIsActivity = false
    }

    override fun convertToItems(items: List<FieldOfBusiness>): List<ListItem<FieldOfBusiness>> {
        // The leading row is not added to storesByCategory, so clicking it falls back to all
        // stores.
        val result = mutableListOf<ListItem<FieldOfBusiness>>(
            CountListItem(FieldOfBusiness(null, getString(R.string.all_categories)), 0, mLightTypeface, false))
        for (category in shoppingCenter.fieldsOfBusiness) {
            val categoryStores = StoreHelper.filterStoreByFieldOfBusinessAndFloor(stores, category, null, shoppingCenter)
            // Categories holding none of the stores are left out of the list.
            if (categoryStores.isEmpty()) continue
            // Kept so a click can pass the same filtered list without filtering again.
            storesByCategory[category] = categoryStores
            result.add(CountListItem(category, categoryStores.size, mLightTypeface, false))
        }
        return result
    }

    override fun onListItemClick(listView: ListView, view: View, position: Int, id: Long) {
        // Rows whose item is null are ignored.
        val category = mListItems[position].item ?: return
        categorySelectListener?.onCategorySelected(category, storesByCategory[category] ?: stores)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(resources.getColor(R.color.store_list_by_floor_background, null))
    }

    companion object {
        @JvmStatic
        fun newInstance(stores: List<Store>, listener: CategorySelectListener): ByCategoryFragment {
            val fragment = ByCategoryFragment()
            fragment.stores = stores
            fragment.categorySelectListener = listener
            return fragment
        }
    }
}
