/*
 * Shows the coupons of an optional store in two modes: a full list, or one day's list picked from
 * a calendar. It swaps a list, calendar or empty fragment into the content frame. initResources
 * and loadViews fill the fields that onCreate reads. onCreate then reuses restored fragments,
 * wires the view-model observers and shows the progress bar. currentView decides whether
 * refreshVisibleItems asks the view model for every item or passes the visibleItems built by
 * dateSelected, which groups one day's redeemable coupons under validity header rows. onResume
 * re-applies that mode and syncs the user each time the screen returns.
 */
package com.bratanor.commonCommunity.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import callbacks.DeletedUserErrorCallback
import callbacks.ExpiredUserErrorCallback
import callbacks.GenericErrorCallback
import callbacks.TermsNotApprovedCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.commonCommunity.R
import com.bratanor.commonCommunity.fragment.mobilebenefits.CouponsListFragment
import com.bratanor.commonCommunity.fragment.mobilebenefits.MobileBenefitsCalendarFragment
import com.bratanor.commonCommunity.helper.CouponsHelper
import com.bratanor.commonCommunity.models.CouponEntityDate
import com.bratanor.commonCommunity.viewmodels.CouponsViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.fragment.EmptyViewFragment
import com.bratanor.hyperinutils.helpers.TintHelper
import com.bratanor.hyperinutils.holder.CouponsDateHolder
import com.bratanor.hyperinutils.interfaces.DynamicRecyclerHeaderItem
import com.bratanor.hyperinutils.interfaces.RecyclerItem
import com.bratanor.hyperinutils.models.Store
import com.bratanor.user.repositories.UserRepository
import java.text.SimpleDateFormat
import java.util.Date
import app.callbacks2.CouponDataLoadedObserver

class MobileBenefitsView : BratanorActivity() {

    companion object {
        /**
         * Starting value of the four color fields until initResources replaces them with resource
         * colors.
         */
        private const val UNSET_VALUE = 0
    }
    var mDefaultTextColor = UNSET_VALUE
    private var normalBackgroundColor = UNSET_VALUE
    private var selectedTextColor = UNSET_VALUE
    private var selectedBackgroundColor = UNSET_VALUE
    var store: Store? = null
    var mAllIcon: Drawable? = null
    var mDateIcon: Drawable? = null
    private lateinit var mEmptyText: String
    /**
     * Rows of the by-date mode, meaning header items and coupons in display order; dateSelected
     * rebuilds them from scratch and hands them to the view model.
     */
    private val visibleItems = mutableListOf<RecyclerItem>()
    /**
     * The mSelectedDate left by the previous dateSelected call, compared with the new one to tell
     * whether the shown day changed.
     */
    private var previousDate: Date? = null
    /**
     * Last picked day that had coupons; a pick with no coupons leaves the older day here.
     */
    private var mSelectedDate: Date? = null
    lateinit var mShowAll: TextView
    lateinit var mByDate: TextView

    lateinit var progressBar: View
    private lateinit var couponsHelper: CouponsHelper

    lateinit var viewModel: CouponsViewModel

    private lateinit var mDateFormatWithDay: String
    private lateinit var mValid: String
    private lateinit var mValidAt: String
    private lateinit var mValidWholeDay: String

    private var emptyViewFragment: EmptyViewFragment? = null
    private var calendarFragment: MobileBenefitsCalendarFragment? = null
    var couponsListFragment: CouponsListFragment? = null
    private val emptyFragmentTag = "empty_fragment"

    // region Initialization

    override fun initResources() {
        super.initResources()
        mEmptyText = resources.getString(R.string.mobile_benefits_view_empty_text)
        // The !! makes a missing drawable fail here at start-up rather than later when it is
        // drawn.
        mAllIcon = ResourcesCompat
            .getDrawable(resources, R.drawable.ic_sort_all, null)!!
        mDateIcon = ResourcesCompat
            .getDrawable(resources, R.drawable.ic_calendar, null)!!
        mDefaultTextColor = resources
            .getColor(R.color.ordering_item_text_color, null)
        normalBackgroundColor = resources
            .getColor(
                R.color.mobile_benefits_ordering_item_background,
                null
            )
        selectedTextColor = resources
            .getColor(
                R.color.mobile_benefits_ordering_item_selecting_text_color,
                null
            )
        selectedBackgroundColor = resources
            .getColor(R.color.ordering_item_selected_background, null)
        // Pattern given to SimpleDateFormat for the date shown in each header row built by
        // dateSelected.
        mDateFormatWithDay = resources
            .getString(R.string.mobile_benefit_date_format_with_day)
        mValid = resources.getString(R.string.mobilebenefits_valid)
        // Holds a %@ marker that dateSelected replaces with a coupon's validity text.
        mValidAt = resources.getString(R.string.mobilebenefits_valid_at)
        mValidWholeDay = resources.getString(R.string.validWholeDay)
    }

    override fun initSetContentView() {
        setContentView(R.layout.mobile_benefits_list_view)
    }

    override fun initialize() {
        super.initialize()
        logEventName = "CouponListingView"
        viewModel = ViewModelProvider(this).get(CouponsViewModel::class.java)
    }

    override fun loadViews() {
        super.loadViews()
        mShowAll = findViewById(R.id.show_all)
        mByDate = findViewById(R.id.by_date)
        progressBar = findViewById(R.id.progressBar)
    }

    // endregion

    // region Show all / By Date Selection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager already holds the old fragments, so fetching them
        // by the keys written in onSaveInstanceState keeps one instance of each instead of adding
        // new copies.
        savedInstanceState?.run {
            couponsListFragment = mFragmentManager.getFragment(
                savedInstanceState,
                "coupon_list"
            ) as CouponsListFragment?
            calendarFragment = mFragmentManager.getFragment(
                savedInstanceState,
                "calendar_fragment"
            ) as MobileBenefitsCalendarFragment?
            emptyViewFragment = mFragmentManager.getFragment(savedInstanceState, emptyFragmentTag) as EmptyViewFragment?
        }
        // Fallback on first start or when a fragment was not saved. EmptyViewFragment reads
        // mEmptyText, a lateinit, so initResources must have run before this line.
        if (couponsListFragment == null) couponsListFragment = CouponsListFragment()
        if (calendarFragment == null) calendarFragment = MobileBenefitsCalendarFragment()
        if (emptyViewFragment == null) emptyViewFragment = EmptyViewFragment.newInstance(mEmptyText, false)
        // Initialization of Repositories
        UserRepository.getInstance(this.applicationContext)
        FirebaseCrashlytics.getInstance()
        couponsHelper = CouponsHelper()
        // Stays null when the intent has no store extra; filterItems in dateSelected receives it
        // as is.
        this.store = intent.getParcelableExtra("store")

        initToolbar(resources.getString(R.string.mobile_benefits_view_title_coupons))
        // Shown until data arrives; setUpEmptyView hides it again.
        progressBar.visibility = View.VISIBLE

        // Observers are bound to this activity's lifecycle and registered once per creation, not
        // in onResume, so they are not added twice.
        viewModel.couponDataLoaded.observe(this, CouponDataLoadedObserver(this))
        viewModel.genericError.observe(this, EventObserver(GenericErrorCallback(this)))
        viewModel.termsNotApproved.observe(this, EventObserver(TermsNotApprovedCallback(this)))
        viewModel.expiredUserError.observe(this, EventObserver(ExpiredUserErrorCallback(this)))
        viewModel.deletedUserError.observe(this, EventObserver(DeletedUserErrorCallback(this)))
    }

    override fun onResume() {
        super.onResume()
        refreshVisibleItems()
        // Runs after the list is refreshed, each time the activity comes back to the foreground.
        viewModel.syncUser()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putFragment needs the fragment to be attached to this manager, so each fragment is saved
        // only when it is found under its tag.
        if (this.mFragmentManager.findFragmentByTag("coupon_list") != null) {
            mFragmentManager.putFragment(outState, "coupon_list", couponsListFragment!!)
        }
        if (this.mFragmentManager.findFragmentByTag("calendar_fragment") != null) {
            mFragmentManager.putFragment(
                outState,
                "calendar_fragment",
                calendarFragment!!
            )
        }
        if (this.mFragmentManager.findFragmentByTag(emptyFragmentTag) != null) {
            mFragmentManager.putFragment(
                outState,
                emptyFragmentTag,
                emptyViewFragment!!
            )
        }
    }

    fun setUpEmptyView() {
        // Drops the top back stack entry, such as the calendar, before the empty view replaces the
        // content.
        mFragmentManager.popBackStack()
        progressBar.visibility = View.GONE
        mFragmentManager.beginTransaction().replace(R.id.content_frame, emptyViewFragment!!).commit()
    }

    fun highlightTab(view: TextView) {
        // Only these two tabs are restyled: the one passed in gets the selected colors and the
        // other gets the default ones.
        val views = arrayOf(mShowAll, mByDate)
        for (textView in views) {
            if (textView == view) {
                textView.setTextColor(selectedTextColor)
                textView.setBackgroundColor(selectedBackgroundColor)
                // compoundDrawables is ordered left, top, right, bottom, so index 1 is the top
                // icon. It is tinted and set back alone, which clears any other compound drawables
                // on the tab.
                val drawable = view.compoundDrawables[1]
                drawable?.let {
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        TintHelper.tintDrawable(
                            it,
                            selectedTextColor
                        ),
                        null,
                        null
                    )
                }
            } else {
                textView.setTextColor(mDefaultTextColor)
                textView.setBackgroundColor(normalBackgroundColor)
                val drawable = textView.compoundDrawables[1]
                drawable?.let {
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        TintHelper.tintDrawable(
                            it,
                            mDefaultTextColor
                        ),
                        null,
                        null
                    )
                }
            }
        }
    }

    /**
     * Starts in the full-list mode; dateSelected switches it to showByDate.
     */
    var currentView = VisibleView.showAll

    fun refreshVisibleItems() {
        // In showAll mode the view model builds the list itself without visibleItems.
        if (currentView == VisibleView.showAll) {
            viewModel.updateVisibleItems()
        } else {
            // mSelectedDate is only set when a chosen date has coupons; while the calendar is open
            // without one, the list is left as it is.
            mSelectedDate?.let { dateSelected(it) }
            // Passes the rows dateSelected just rebuilt, or the previous rows when no day has been
            // picked yet.
            viewModel.updateVisibleItems(visibleItems)
        }
    }

    fun showCouponsList() {
        if (mFragmentManager.findFragmentByTag("calendar_fragment") != null) {
            // The calendar was added with addToBackStack, so popping returns to the state under it
            // before the list is put in.
            mFragmentManager.popBackStack()
        }
        mFragmentManager.beginTransaction().replace(R.id.content_frame, couponsListFragment!!, "coupon_list").commit()
    }

    /**
     * Shows the page of the chosen tab: the coupon list, or the calendar over it until a date is
     * picked.
     */
    fun refreshVisibleView() {
        if (currentView == VisibleView.showAll) {
            showCouponsList()
        } else {
            // Added to the back stack so that Back, or a later popBackStack in showCouponsList,
            // dateSelected or setUpEmptyView, removes the calendar again.
            mFragmentManager.beginTransaction().replace(R.id.content_frame, calendarFragment!!, "calendar_fragment")
                .addToBackStack(null).commit()
        }
    }

    // endregion

    // region Select Date

    fun dateSelected(selectedDate: Date): Boolean {
        // Builds the by-date rows for one day and returns true only when that day differs from the
        // previous call's. For example, picking the 3rd and then the 3rd again returns true, then
        // false, and the list fragment receives the same flag.
        var valitityText: String? = null
        var return_val = false
        currentView = VisibleView.showByDate
        // Read after the assignment above, so it always equals currentView, and the pop below runs
        // whenever the day has coupons.
        val old_currentView = currentView

        // The value from removeTime is the one used for the lookup, the contains check,
        // mSelectedDate and the header date.
        val currentDate = couponsHelper.removeTime(selectedDate)
        val offers = viewModel.offersForDate(currentDate)
        val unfiltered = couponsHelper.filterItems(store, offers)
        val dates = couponsHelper.getSelectedDates(unfiltered)
        // Cleared before the check, so a day without coupons ends with an empty list.
        visibleItems.clear()
        if (dates.contains(currentDate)) {
            mSelectedDate = currentDate
            return_val = previousDate != mSelectedDate
            if (currentView === old_currentView) {
                mFragmentManager.popBackStack()
            }
            val formatWithDay = SimpleDateFormat(mDateFormatWithDay, getActiveLocale())
            // Walks coupons in sortByHours order and inserts a header whenever the validity text
            // differs from the previous redeemable coupon's. Texts A, A, B give header A, coupon,
            // coupon, header B, coupon. Coupons that are not redeemable are skipped and do not
            // change the grouping.
            for (item in couponsHelper.sortByHours(unfiltered.toMutableList())) {
                if (item.isCouponRedeemable) {
                    if (item.validityText != valitityText) {
                        valitityText = item.validityText
                        var rowText: String
                        if (item.validity.validWholeDay) {
                            // Whole-day coupons get the two strings joined by a space; the others
                            // get mValidAt with %@ replaced.
                            rowText = "$mValid $mValidWholeDay"
                        } else {
                            rowText = mValidAt.replace("%@", item.validityText)
                        }
                        val i = object : DynamicRecyclerHeaderItem<CouponEntityDate> {
                            override fun getObject(): CouponEntityDate {
                                // Reads mSelectedDate on each call, so the header shows the day
                                // selected at that moment, not the one at build time.
                                return CouponEntityDate(formatWithDay.format(mSelectedDate!!), rowText)
                            }

                            override fun updateHolder(viewHolder: RecyclerView.ViewHolder, couponEntityDate: CouponEntityDate) {
                                // Assumes the list adapter created a CouponsDateHolder for header
                                // rows; any other holder type throws ClassCastException.
                                val holder = viewHolder as CouponsDateHolder
                                holder.date.text = couponEntityDate.date
                                holder.text.text = couponEntityDate.text
                            }
                        }
                        visibleItems.add(i)
                    }
                    visibleItems.add(item)
                }
            }
        }
        // Updated even when the day had no coupons, in which case it repeats the older
        // mSelectedDate.
        previousDate = mSelectedDate
        viewModel.updateVisibleItems(visibleItems)
        couponsListFragment?.updateList(return_val)
        return return_val
    }

    /**
     * Mode kept in currentView: showAll lists every coupon, while showByDate lists visibleItems
     * for one day.
     */
    enum class VisibleView {
        showAll,
        showByDate
    }

    // endregion
}
