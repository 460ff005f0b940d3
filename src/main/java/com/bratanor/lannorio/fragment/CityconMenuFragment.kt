/*
 * Drives a horizontally scrolling, endlessly repeating menu bar in which each item switches the
 * activity's main content to a lazily created fragment. onViewCreated builds the ordered item list
 * and an item-to-container map, picks a starting item, attaches the adapter and centers that item
 * on screen. selectItem then passes the item's title, icon and fragment to the activity. Taps go
 * through smoothScrollAndSelect, which scrolls the chosen copy of an item to the screen center and
 * selects it when the move ends; smoothScrolling, the activity's uiBlocked flag and
 * CityconMenuBehavior.behaviourBlocked stay set while it runs. Navigation from outside
 * (goToFragment, showOffers, showParking) goes through changeFragment, which first expands the app
 * bar and only then scrolls.
 */
package com.bratanor.lannorio.fragment

import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.bratanor.lannorio.R
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.lannorio.adapter.CityconMenuAdapter
import com.bratanor.lannorio.adapter.CityconMenuBehavior
import com.bratanor.lannorio.data.MenuItem
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.ShoppingCenter

import app.lannorio.lambdas.MenuTouchListener
import ui.handlers.ClickHandler

/**
 * Containers and flags belong to the fragment instance and outlive its view, while the item list
 * is cleared and rebuilt on each onViewCreated.
 */
class CityconMenuFragment : DefaultBratanorFragment() {
    /**
     * Uses the system-wide display metrics from Resources.getSystem(), read on first use; all
     * centering math below works in pixels from these values.
     */
    private val displayMetrics by lazy(SystemDisplayMetricsProvider)

    /**
     * Created with the fragment and kept across views, so onDestroyView must detach it before a
     * new RecyclerView can take it.
     */
    val menuLayoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return true
        }
    }

    /**
     * Set once the matching item has been added, so the shopping-center listener does not add it
     * again; onViewCreated never resets these flags.
     */
    private var membershipItemAdded: Boolean = false
    private var parkingItemAdded: Boolean = false

    var appBarLayout: AppBarLayout? = null

    /**
     * True while a smooth scroll started by smoothScrollAndSelect runs; the adapter callback
     * ignores taps while it is set.
     */
    var smoothScrolling = false

    companion object {
        const val DESTINATION = "visibleFragment"
        const val DEST_LATEST = "latest"
        const val DEST_MEMBERSHIP = "membership"

        /**
         * Stores the destination under "extra_arg", the key initialDestination reads back; null
         * leads to the latest item being selected.
         */
        fun newInstance(initialDestination: String?): CityconMenuFragment = CityconMenuFragment().apply {
            val args = Bundle().apply {
                putString("extra_arg", initialDestination)
            }
            arguments = args
        }
    }

    /**
     * Lazy, so the arguments are read only when onViewCreated first needs them.
     */
    private val initialDestination: String? by lazy {
        args.getString("extra_arg")
    }

    /**
     * The application must implement CommunicatorInterface, and requireContext makes the first
     * access throw if the fragment is not attached.
     */
    private val shoppingCenterProxy: ShoppingCenterProxyInterface by lazy {
        (requireContext().applicationContext as CommunicatorInterface).getShoppingCenterProxy()
    }

    /**
     * May be null, in which case the membership item is never added.
     */
    private val cityconCommunityProxy: CityconCommunityProxyInterface? by lazy {
        (requireContext().applicationContext as CommunicatorInterface).getCityconCommunityProxy()
    }

    /**
     * Each container below keeps one fragment instance for the lifetime of this menu fragment,
     * created on first access, so returning to an item reuses the same fragment.
     */
    val infoFragment: FragmentContainer<CityconInfoFragment> = object : FragmentContainer<CityconInfoFragment> {
        override val smallImgResId: Int
            get() = R.drawable.ic_info_toolbar_icon
        val theFragment by lazy {
            CityconInfoFragment()
        }

        override val fragment: CityconInfoFragment
            get() = theFragment
    }
    val eatFragment: FragmentContainer<CityconEatFragment> = object : FragmentContainer<CityconEatFragment> {
        override val smallImgResId: Int
            get() = R.drawable.ic_restaurant_toolbar_icon
        val theFragment by lazy {
            CityconEatFragment()
        }

        override val fragment: CityconEatFragment
            get() = theFragment
    }
    val storesFragment: FragmentContainer<Fragment> = object : FragmentContainer<Fragment> {
        override val smallImgResId: Int
            get() = R.drawable.ic_stores_toolbar_icon
        val theFragment: Fragment by lazy {
            // Obtained from the shopping center proxy on first access instead of being constructed
            // here.
            shoppingCenterProxy.getStoresFragment()
        }

        override val fragment: Fragment
            get() = theFragment
    }
    val offersFragment: FragmentContainer<CityconOfferFragment> = object : FragmentContainer<CityconOfferFragment> {
        override val smallImgResId: Int
            get() = R.drawable.ic_offers_toolbar_icon
        val theFragment by lazy {
            CityconOfferFragment()
        }

        override val fragment: CityconOfferFragment
            get() = theFragment
    }
    private val mapFragment: FragmentContainer<CityconMapFragment> = object : FragmentContainer<CityconMapFragment> {
        override val smallImgResId: Int
            get() = R.drawable.ic_floor_map_black
        val theFragment by lazy {
            CityconMapFragment()
        }

        override val fragment: CityconMapFragment
            get() = theFragment
    }
    /**
     * Unlike the other containers, keeps its fragment in a replaceable field so reset can swap in
     * a new instance.
     */
    val latestFragment: FragmentContainer<CityconLatestFragment> = object : FragmentContainer<CityconLatestFragment> {
        override val smallImgResId: Int
            get() = R.drawable.ic_latest_toolbar_icon
        override val fragment: CityconLatestFragment
            get() {
            if (innerFragment == null) {
                innerFragment = CityconLatestFragment()
            }
            return innerFragment!!
        }
        private var innerFragment: CityconLatestFragment? = null

        // Called by goToFragment before navigating, so the latest destination then shows a newly
        // created fragment.
        override fun reset() {
            innerFragment = CityconLatestFragment()
        }
    }
    /**
     * Its reset is the interface's empty default, so goToFragment's reset call keeps the same
     * membership fragment.
     */
    private val myMembershipFragment: FragmentContainer<Fragment> = object : FragmentContainer<Fragment> {
        override val smallImgResId: Int
            get() = R.drawable.ic_mymembership_toolbar_icon
        val theFragment by lazy {
            cityconCommunityProxy!!.getMyMembershipFragment()
        }

        override val fragment: Fragment
            get() = theFragment
    }

    /**
     * Chooses its fragment on every access: the parking view when a community user is logged in,
     * otherwise the membership fragment.
     */
    val parkingFragment: FragmentContainer<Fragment> = object : FragmentContainer<Fragment> {
        override val smallImgResId: Int
            get() = R.drawable.ic_parking_toolbar_icon
        val theFragment by lazy {
            cityconCommunityProxy!!.getParkingView()
        }

        override val fragment: Fragment
            get() = when {
        cityconCommunityProxy!!.isCommunityUserLoggedIn -> theFragment
        else -> myMembershipFragment.fragment
            }
    }

    /**
     * Lets selectItem go from an item to its container and lets changeFragment go back from a
     * container to its item; containers compare by equality, which for these anonymous objects is
     * identity.
     */
    private val containersByItem = mutableMapOf<MenuItem, FragmentContainer<Fragment>>()


    /**
     * Its order is the adapter's item order and the index space used by defaultSelected and
     * changeFragment.
     */
    private val menuItems = mutableListOf<MenuItem>()

    /**
     * Appends to both the list and the map; the unchecked cast only widens the type parameter so
     * every container fits one map, which is only read for fragment and icon.
     */
    private fun addMenuItem(iconResId: Int, text: String, fragmentContainer: FragmentContainer<out Fragment>): MenuItem {
        val menuItem = MenuItem(iconResId, text)
        menuItems.add(menuItem)
        @Suppress("UNCHECKED_CAST")
        containersByItem[menuItem] = fragmentContainer as FragmentContainer<Fragment>
        return menuItem
    }

    /**
     * Returns the new item, or null when the community proxy is missing or community features are
     * off; sets membershipItemAdded only when the item is added.
     */
    private fun addMyMembershipItem() : MenuItem? {
        return when {
            cityconCommunityProxy != null &&
                    shoppingCenter.isCommunityFeaturesEnabled -> {
                val menuItem = addMenuItem(
                        iconResId = R.drawable.ic_mymembership_toolbar_icon,
                        text = getString(R.string.citycon_menu_my_membership_text),
                        fragmentContainer = myMembershipFragment
                )
                membershipItemAdded = true
                return menuItem
            }
            else -> {
                null
            }
        }
    }

    /**
     * Adds the item only when the proxy reports parking enabled, and then marks it added.
     */
    private fun addParkingItem() {
        when {
            shoppingCenterProxy.parkingEnabled -> {
                addMenuItem(
                        iconResId = R.drawable.ic_parking_toolbar_icon,
                        text = getString(R.string.citycon_menuparking_text),
                        fragmentContainer = parkingFragment
                )
                parkingItemAdded = true
            }
            else -> {
            }
        }
    }

    private val screenWidthInDp by lazy {
        (displayMetrics.widthPixels / displayMetrics.density).toInt()
    }
    /**
     * Item size in dp as 18% of the screen width, truncated: a 1080 px screen at density 3 is 360
     * dp, which gives 64 and a padded size of 84.
     */
    private val menuItemSmallSize by lazy {
        (screenWidthInDp * 0.18).toInt()
    }
    private val paddedMenuItemSize by lazy {
        menuItemSmallSize + 20
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.citycon_menu_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The app bar lives in the activity layout; it must be found before the adapter callback
        // and changeFragment dereference it.
        appBarLayout = requireActivity().findViewById<AppBarLayout>(R.id.appBar)
        menuLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.menuItemsView).layoutManager = menuLayoutManager

        // Registered again on every view creation; each shopping center response adds the parking
        // and membership items if their flags are still false.
        DefaultBratanorActivity.addToShoppingCenterListeners(object : ShoppingCenterListener {
            override fun onResponse(response: ShoppingCenter?) {
                when {
                    !parkingItemAdded -> addParkingItem()
                }
                when {
                    !membershipItemAdded -> addMyMembershipItem()
                }
            }
        })

        // Clearing both collections keeps a recreated view from appending duplicates to the
        // previous view's items.
        menuItems.clear()
        containersByItem.clear()

        addMenuItem(
                iconResId = R.drawable.ic_restaurant_toolbar_icon,
                text = getString(R.string.citycon_menu_eat_text),
                fragmentContainer = eatFragment
        )
        addMenuItem(
                iconResId = R.drawable.ic_info_toolbar_icon,
                text = getString(R.string.citycon_menu_info_text),
                fragmentContainer = infoFragment
        )
        val latestItem = addMenuItem(
                iconResId = R.drawable.ic_latest_toolbar_icon,
                text = getString(R.string.citycon_menu_latest_text),
                fragmentContainer = latestFragment
        )
        addMenuItem(
                iconResId = R.drawable.ic_stores_toolbar_icon,
                text = getString(R.string.citycon_menu_stores_text),
                fragmentContainer = storesFragment
        )
        when {
            resources.getBoolean(R.bool.citycon_map_in_main_menu) -> {
                addMenuItem(
                        iconResId = R.drawable.ic_floor_map_black,
                        text = getString(R.string.citycon_menu_map_text),
                        fragmentContainer = mapFragment
                )
            }
        }
        addMenuItem(
                iconResId = R.drawable.ic_offers_toolbar_icon,
                text = getString(R.string.citycon_menu_offers_text),
                fragmentContainer = offersFragment
        )
        val myMembershipItem = addMyMembershipItem()
        addParkingItem()
        // Membership is chosen only if requested and its item exists; every other case, including
        // a membership request with no item, falls back to latest, which is always index 2 after
        // eat and info.
        val defaultSelected = when {
            initialDestination == DEST_MEMBERSHIP && myMembershipItem != null -> {
                val idx = menuItems.indexOf(myMembershipItem)
                Pair(myMembershipItem, idx)
            }
            initialDestination == DEST_LATEST -> {
                val idx = menuItems.indexOf(latestItem)
                Pair(latestItem, idx)
            }
            else -> {
                val idx = menuItems.indexOf(latestItem)
                Pair(latestItem, idx)
            }
        }

        val (selectedItem, position) = defaultSelected

        // selectItem only touches the toolbar and the activity, so it does not need the adapter
        // yet.
        selectItem(selectedItem)
        requireView().findViewById<RecyclerView>(R.id.menuItemsView).adapter = CityconMenuAdapter(
                requireContext(),
                menuItems,
                position
        ) { menuItem, position ->
            val wasConsumed = when {
                // A tap is handled only when the app bar sits at y 0 and no smooth scroll is
                // running; returning false leaves the tap unconsumed.
                appBarLayout!!.y == 0f && !smoothScrolling -> {
                    smoothScrollAndSelect(position, menuItem, true)
                    true
                }
                else -> {
                    false
                }
            }
            wasConsumed
        }

        // Start near the middle of the endless list, on the selected item, centered on screen.
        val offset = (paddedMenuItemSize + 30) * displayMetrics.density
        // Adds the largest multiple of the item count not above 1073741823, so the position still
        // maps to the same item: with 6 items that multiple is 1073741820, and position 2 becomes
        // 1073741822.
        val itemCenter = position + 1073741823 - (1073741823 % menuItems.size)
        val screenCenter = displayMetrics.widthPixels / 2
        // Puts the item's left edge so that its pixel width is centered: on a 1080 px screen at
        // density 3 the offset is 342 px, and the item starts at 540 - 171 = 369 px.
        val adjustedOffset = screenCenter - offset / 2
        menuLayoutManager.scrollToPositionWithOffset(itemCenter, adjustedOffset.toInt())

        requireView().findViewById<RecyclerView>(R.id.menuItemsView).setOnTouchListener(
                MenuTouchListener(this)
        )

        // The arrow lives in the activity layout, so it is looked up through the activity.
        requireActivity().findViewById<View>(R.id.menu_down_arrow)
                .setOnClickListener(
                        ClickHandler(this)
                )
    }

    /**
     * block sets the activity's uiBlocked for the length of the move, smoothScroll picks an
     * animated or an instant move, and onFinish runs after the item has been selected.
     */
    fun smoothScrollAndSelect(position: Int, menuItem: MenuItem, block: Boolean = false,
                              smoothScroll: Boolean = true,
                              onFinish: () -> Unit = EmptyFinishCallback) {
        // findViewByPosition returns null when the target is not laid out, and that case counts as
        // not in place.
        val view = requireView().findViewById<RecyclerView>(R.id.menuItemsView).layoutManager!!.findViewByPosition(position)
        val (areWeInPlace, _) = when {
            // The second value of the pair is discarded.
            view == null -> Pair(false, true)
        // The item is in place when its center matches the screen center.
            else -> Pair((view.x + view.layoutParams.width / 2) - displayMetrics.widthPixels / 2 == 0f, false)
        }

        when {
        // If we are already there, we need only to update the menu selection.
            areWeInPlace -> {
                selectItem(menuItem)
                onFinish()
            }
            else -> {
                // The host activity must be a CityconMainView; the cast throws otherwise.
                val mainView = activity as CityconMainView
                when {
                    block -> mainView.uiBlocked = true
                }
                smoothScrolling = true
                // Both flags are cleared again only when the move ends, in either branch below.
                CityconMenuBehavior.behaviourBlocked = true
                when {
                    smoothScroll -> {
                        val mSmoothScroller = object : LinearSmoothScroller(requireContext()) {
                        // Centers the target view inside the box.
                            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int,
                                                          boxEnd: Int, snapPreference: Int): Int {
                                // Computes the shift that brings the view's center to the box's
                                // center: a box at 0..1080 and a view at 100..400 give 540 - 250 =
                                // 290 px.
                                val containerCenter = boxEnd - boxStart
                                val viewWidth = viewEnd - viewStart
                                val centerAdjuster = containerCenter / 2 + boxStart - ((viewWidth / 2) + viewStart)
                                return centerAdjuster
                            }

                            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                                return when {
                                    // Milliseconds per pixel: at 480 dpi this is about 0.42 ms, so
                                    // a 1000 px scroll takes about 417 ms.
                                    displayMetrics != null -> 200f / displayMetrics.densityDpi
                                    else -> super.calculateSpeedPerPixel(displayMetrics)
                                }
                            }
                        }

                        mSmoothScroller.targetPosition = position
                        menuLayoutManager.startSmoothScroll(mSmoothScroller)

                        // Declared before assignment so the listener can remove itself once the
                        // scroll settles, which leaves no stale listener for the next call.
                        lateinit var listener: RecyclerView.OnScrollListener
                        listener = object : RecyclerView.OnScrollListener() {

                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                when (newState) {
                                // Once the scroll settles, select the menu item and finish.
                                    RecyclerView.SCROLL_STATE_IDLE -> {
                                        selectItem(menuItem)
                                        requireView().findViewById<RecyclerView>(R.id.menuItemsView).removeOnScrollListener(listener)
                                        when {
                                            block -> mainView.uiBlocked = false
                                        }
                                        smoothScrolling = false
                                        CityconMenuBehavior.behaviourBlocked = false
                                        onFinish()
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                        requireView().findViewById<RecyclerView>(R.id.menuItemsView).addOnScrollListener(listener)
                    }
                    else -> {
                    // Jump straight to the position, centering the item on screen.
                        val scrollPosition = (displayMetrics.widthPixels / 2) -
                                ((paddedMenuItemSize + 30) * displayMetrics.density / 2)
                        // Same offset formula as the first placement in onViewCreated, so the item
                        // lands centered without animation.
                        menuLayoutManager.scrollToPositionWithOffset(position, scrollPosition.toInt())
                        selectItem(menuItem)
                        when {
                            block -> mainView.uiBlocked = false
                        }
                        smoothScrolling = false
                        CityconMenuBehavior.behaviourBlocked = false
                        onFinish()
                    }
                }
            }
        }
    }

    /**
     * The title is updated even when no container is mapped; the icon and the fragment change only
     * when one is.
     */
    private fun selectItem(menuItem: MenuItem) {
        val text = menuItem.text
        requireActivity().findViewById<TextView>(R.id.toolbar_title).text = text
        val selectedFragmentContainer = containersByItem[menuItem]
        if (selectedFragmentContainer != null) {
            val imgResId = selectedFragmentContainer.smallImgResId
            requireActivity().findViewById<ImageView>(R.id.other_toolbar_image)
                    .setImageResource(imgResId)
            (requireActivity() as CityconMainView).updateFragment(selectedFragmentContainer.fragment)
        }
    }

    /**
     * Goes through the container, so this call builds the membership fragment if needed and
     * requires a non-null community proxy at that moment.
     */
    fun getMyMembershipFragment(): Fragment = myMembershipFragment.fragment

    /**
     * Unknown destinations, and membership while community features are off, skip navigation but
     * still call onFinish.
     */
    fun goToFragment(destination: String, onFinish: () -> Unit) {
        when {
            destination == DEST_LATEST -> {
                latestFragment.reset()
                changeFragment(latestFragment, false, onFinish)
            }
            destination == DEST_MEMBERSHIP && shoppingCenter.isCommunityFeaturesEnabled -> {
                myMembershipFragment.reset()
                changeFragment(myMembershipFragment, false, onFinish)
            }
            else -> onFinish()
        }
    }

    fun showOffers(onFinish: () -> Unit) {
        changeFragment(offersFragment, onFinish = onFinish)
    }

    fun showParking(onFinish: () -> Unit) {
        changeFragment(parkingFragment, onFinish = onFinish)
    }

    /**
     * Scrolling waits until the app bar reports offset 0, so the menu is fully shown before it
     * moves.
     */
    fun changeFragment(fragment: FragmentContainer<out Fragment>,
                       smoothScroll: Boolean = true,
                       onFinish: () -> Unit = NoOpFinishCallback) {
        val scrollListener = object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                when {
                    offset == 0 -> {
                        // Removed first, so later offset changes do not start another scroll.
                        appBarLayout.removeOnOffsetChangedListener(this)
                        val startPosition = menuLayoutManager.findFirstVisibleItemPosition()
                        val adapter = requireView().findViewById<RecyclerView>(R.id.menuItemsView).adapter as CityconMenuAdapter
                        val clickedItem = containersByItem.entries.firstOrNull {
                            it.value == fragment
                        }?.key
                        // A container missing from the map falls back to index 4, the fifth item:
                        // the map when it is in the menu, otherwise offers.
                        val dest =
                        when (clickedItem) {
                            null -> 4
                            else -> menuItems.indexOf(clickedItem)
                        }
                        // Nearest position at or after the first visible one that shows the target item.
                        val itemsCount = adapter.realItemsSize
                        // Picks the copy of dest in the same cycle as the first visible position,
                        // or in the next cycle if it would fall before it: with 7 items and start
                        // 100 (slot 2), dest 5 gives 103 and dest 0 gives 98 + 7 = 105.
                        val startPosInOriginal = startPosition % itemsCount
                        val calculatedPosition = startPosition + dest - startPosInOriginal + (dest - startPosInOriginal)
                                .let {
                                    var toAdd = 0
                                    when {
                                        it < 0 -> {
                                            toAdd = itemsCount
                                        }
                                    }
                                    toAdd
                                }
                        adapter.clickItem(calculatedPosition)
                        smoothScrollAndSelect(position = calculatedPosition,
                                menuItem = menuItems[dest],
                                block = false,
                                smoothScroll = smoothScroll,
                                onFinish = onFinish
                        )
                    }
                }
            }
        }
        // Added before resetAppBar, so the offset changes from the expand are seen.
        appBarLayout!!.addOnOffsetChangedListener(scrollListener)
        resetAppBar()
    }

    fun resetAppBar() {
        val mainView = activity as CityconMainView
        // Stops the main view's scrolling before the animated expand.
        mainView.stopScroll()
        appBarLayout?.setExpanded(true, true)
    }

    /**
     * EmptyFinishCallback and NoOpFinishCallback below are both no-op onFinish defaults and behave
     * the same.
     */
    private object EmptyFinishCallback : () -> Unit {
        override fun invoke() {}
    }

    private object NoOpFinishCallback : () -> Unit {
        override fun invoke() {}
    }

    fun updateImages(clearStores: Boolean) {
        // Reading fragment creates a latest fragment if none exists; the banner is updated only
        // when that fragment is attached to an activity.
        if (latestFragment.fragment.activity != null) {
            latestFragment.fragment.updateBannerImage(clearStores)
        }
    }

    /**
     * Passed to lazy as the initializer of displayMetrics.
     */
    private object SystemDisplayMetricsProvider : () -> DisplayMetrics {
        override fun invoke(): DisplayMetrics {
            return Resources.getSystem().displayMetrics
        }
    }

    override fun onDestroyView() {
        // Detaches the shared menuLayoutManager from this view's RecyclerView, because a layout
        // manager already attached to one RecyclerView cannot be set on another.
        view?.findViewById<RecyclerView>(R.id.menuItemsView)?.layoutManager = null
        super.onDestroyView()
    }

    /**
     * Holds the fragment of a menu destination and its toolbar icon.
     */
    interface FragmentContainer<out T : Fragment> {
        val fragment: T
        /**
         * Default does nothing; only latestFragment overrides it.
         */
        fun reset() {}
        /**
         * Drawable shown in the toolbar image when this container's item is selected.
         */
        val smallImgResId: Int
    }
}
