/*
 * Drives the two filter tabs above a stores list, one by category and one by floor; each tab opens
 * or closes its own child fragment in the filtering_frame container of storesFragment. The
 * categoryOpen and floorOpen flags are shared state. Opening one tab clears the other tab's flag
 * and removes its fragment in the same transaction, so at most one panel is open. initStores must
 * run before either toggle, because it creates the fragments that the toggles dereference with !!.
 * setup applies the fonts and strips compound drawables according to boolean resources, and
 * onFragmentPause closes whichever panel is open.
 */
package com.bratanor.hyperinutils.adapter

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.callbacks2.CommunityClickDispatcher
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.fragment.ByCategoryFragment
import com.bratanor.hyperinutils.fragment.ByFloorFragment
import com.bratanor.hyperinutils.fragment.StoresFragment
import com.bratanor.hyperinutils.interfaces.GenericFloor
import com.bratanor.hyperinutils.models.FieldOfBusiness
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.hyperinutils.models.Store
import app.dispatch.DelegatingCallback
import app.clicklisteners.FloorMapClickListener
import membership.MembershipDependencies

class FilteringHeader(val categoryFilterParent: View, val categoryFilter: TextView, val floorFilterParent: View,
                      val floorFilter: TextView, val storesFragment: StoresFragment) {

    private val selectingBackgroundColor = storesFragment.resources.getColor(R.color.ordering_item_selecting_background)
    private val backgroundColor = storesFragment.resources.getColor(R.color.ordering_item_background)
    private val textColor = storesFragment.resources.getColor(R.color.ordering_item_text_color)
    private val selectedTextColor = storesFragment.resources.getColor(R.color.ordering_item_selected_text_color)
    private val activeSelectTextColor = storesFragment.resources.getColor(R.color.ordering_item_active_select_text_color)
    private val activeSelectedTextColor = storesFragment.resources.getColor(R.color.ordering_item_active_selected_text_color)
    /**
     * setCompoundDrawables uses each drawable's own bounds, so the icons are given their intrinsic
     * size here; otherwise they would draw with empty bounds.
     */
    private val upIcon by lazy {
        ResourcesCompat.getDrawable(storesFragment.resources, R.drawable.icon_up, null)!!.also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
    }
    private val downIcon by lazy {
        ResourcesCompat.getDrawable(storesFragment.resources, R.drawable.icon_down, null)!!.also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
    }

    private var categoryFragment: ByCategoryFragment? = null
    private var floorFragment: ByFloorFragment? = null

    private var categoryOpen = false
    private var floorOpen = false

    var selectedCategory: FieldOfBusiness? = null
    var selectedFloor: GenericFloor? = null

    fun updateArrowIcons() {
        if (storesFragment.resources.getBoolean(R.bool.ordering_arrow_icon_needed)) {
            if (storesFragment.resources.getBoolean(R.bool.ordering_header_by_category_needed)) {
                val compoundDrawables = categoryFilter.compoundDrawables
                // Index 2 is the right-hand drawable. Only that one is swapped, showing the up
                // icon while the panel is open and the down icon while it is closed; the other
                // three are kept.
                categoryFilter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], if (categoryOpen) upIcon else downIcon, compoundDrawables[3])
            }
            if (storesFragment.resources.getBoolean(R.bool.ordering_header_by_floor_needed)) {
                val compoundDrawables = floorFilter.compoundDrawables
                floorFilter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], if (floorOpen) upIcon else downIcon, compoundDrawables[3])
            }
        }
    }

    fun toggleCategoryFilter() {
        categoryOpen = !categoryOpen
        floorOpen = false
        updateArrowIcons()
        // The colors depend on two conditions, open and selected. Closed with no category id gives
        // backgroundColor and textColor, and open with a selected category whose id is set gives
        // selectingBackgroundColor and activeSelectedTextColor.
        val (background, text) = when {
            !categoryOpen && selectedCategory?.id == null -> Pair(backgroundColor, textColor)
            !categoryOpen -> Pair(backgroundColor, selectedTextColor)
            categoryOpen && selectedCategory?.id == null -> Pair(selectingBackgroundColor, activeSelectTextColor)
            else -> Pair(selectingBackgroundColor, activeSelectedTextColor)
        }

        categoryFilterParent.setBackgroundColor(background)
        categoryFilter.setTextColor(text)
        // The label changes only when a category is selected; a null selection leaves the current
        // text.
        selectedCategory?.let {
            categoryFilter.text = it.description
        }

        val transaction = storesFragment.childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_up)
        // Opening adds categoryFragment and removes floorFragment, if there is one, in a single
        // transaction, while closing removes categoryFragment. Both branches throw if initStores
        // did not create categoryFragment.
        if (categoryOpen) {
            storesFragment.enableScrollView()
            floorFragment?.let { transaction.remove(it) }
            transaction.add(R.id.filtering_frame, categoryFragment!!)
        } else {
            storesFragment.disableScrollView()
            transaction.remove(categoryFragment!!)
        }
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun toggleFloorFilter() {
        floorOpen = !floorOpen
        categoryOpen = false
        updateArrowIcons()
        // A floor whose orderInt is -1 counts as no selection, the same as a null floor.
        val floorUnset = selectedFloor == null || selectedFloor!!.orderInt == -1
        val (background, text) = when {
            !floorOpen && floorUnset -> Pair(backgroundColor, textColor)
            !floorOpen -> Pair(backgroundColor, selectedTextColor)
            floorOpen && floorUnset -> Pair(selectingBackgroundColor, activeSelectTextColor)
            else -> Pair(selectingBackgroundColor, activeSelectedTextColor)
        }

        floorFilterParent.setBackgroundColor(background)
        floorFilter.setTextColor(text)
        selectedFloor?.let {
            floorFilter.text = it.description
        }

        val transaction = storesFragment.childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_up)
        // Same as the category branch with the two fragments swapped; floorFragment must have been
        // created by initStores.
        if (floorOpen) {
            storesFragment.enableScrollView()
            categoryFragment?.let { transaction.remove(it) }
            transaction.add(R.id.filtering_frame, floorFragment!!)
        } else {
            storesFragment.disableScrollView()
            transaction.remove(floorFragment!!)
        }
        transaction.commit()
    }

    /**
     * Builds the panel fragments from the given stores and wires click listeners that are built
     * around this header. A tab that its boolean resource turns off is hidden and keeps a null
     * fragment, so its toggle must not be reached.
     */
    fun initStores(stores: List<Store>, shoppingCenter: ShoppingCenter) {
        if (isByCategoryNeeded) {
            categoryFragment = ByCategoryFragment.newInstance(stores, DelegatingCallback(this))
            categoryFilterParent.setOnClickListener(CommunityClickDispatcher(this))
            categoryFilterParent.visibility = View.VISIBLE
        } else {
            categoryFilterParent.visibility = View.GONE
        }
        if (isByFloorNeeded) {
            floorFragment = ByFloorFragment.newInstance(stores, shoppingCenter, MembershipDependencies(this))
            floorFilterParent.setOnClickListener(FloorMapClickListener(this))
            floorFilterParent.visibility = View.VISIBLE
        } else {
            floorFilterParent.visibility = View.GONE
        }
    }

    /**
     * Toggling an open panel runs its close branch, which removes the fragment and resets the tab
     * colors. The toggles never leave both flags true, so at most one of these calls runs.
     */
    fun onFragmentPause() {
        if (categoryOpen) {
            toggleCategoryFilter()
        }
        if (floorOpen) {
            toggleFloorFilter()
        }
    }

    /**
     * Read from resources on every access rather than cached.
     */
    private val isByCategoryNeeded
        get() = storesFragment.resources.getBoolean(R.bool.ordering_header_by_category_needed)

    private val isByFloorNeeded
        get() = storesFragment.resources.getBoolean(R.bool.ordering_header_by_floor_needed)

    fun setup() {
        // The font path comes from the bold_font string resource and is loaded from the fragment's
        // assets.
        val typeface = Typeface.createFromAsset(storesFragment.context?.assets, storesFragment.resources.getString(R.string.bold_font))
        if (isByCategoryNeeded) {
            categoryFilter.typeface = typeface
        }
        if (isByFloorNeeded) {
            floorFilter.typeface = typeface
        }

        // Without the header icon, the top drawable at index 1 is dropped and the text is centered
        // on both tabs, whether or not each tab is shown.
        if (!storesFragment.resources.getBoolean(R.bool.ordering_header_icon_needed)) {
            var compoundDrawables = categoryFilter.compoundDrawables
            categoryFilter.gravity = Gravity.CENTER
            categoryFilter.setCompoundDrawables(compoundDrawables[0], null, compoundDrawables[2], compoundDrawables[3])

            compoundDrawables = floorFilter.compoundDrawables
            floorFilter.gravity = Gravity.CENTER
            floorFilter.setCompoundDrawables(compoundDrawables[0], null, compoundDrawables[2], compoundDrawables[3])
        }
        // Without arrows, the right drawable is dropped. updateArrowIcons checks the same flag, so
        // it never puts the arrows back.
        if (!storesFragment.resources.getBoolean(R.bool.ordering_arrow_icon_needed)) {
            var compoundDrawables = categoryFilter.compoundDrawables
            categoryFilter.gravity = Gravity.CENTER
            categoryFilter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3])

            compoundDrawables = floorFilter.compoundDrawables
            floorFilter.gravity = Gravity.CENTER
            floorFilter.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3])
        }
    }
}
