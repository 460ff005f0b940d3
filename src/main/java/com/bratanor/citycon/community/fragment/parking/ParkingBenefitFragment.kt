/*
 * Shows the parking benefit screen as three swipeable pages, info, arrive and leave, kept in step
 * with a three-button segmented control. initialize creates the helpers and initResources looks up
 * the views. onViewCreated shows a progress bar and requests localizations, passing the result to
 * LocalizationsCallback and errors to VolleyErrorListener. setupView builds the pages from
 * localized titles and descriptions, but only while viewReady is true. Pager swipes flow back
 * through ParkingBenefitPageChangeListener into checkSegment and currentPage, and segment taps
 * flow through SegmentTabListener. The user is synced on every resume, with errors routed to
 * ApiErrorHandler.
 */
package com.bratanor.citycon.community.fragment.parking

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.helpers.CommunityHelper
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.adapter.SwipeAdapter
import com.bratanor.hyperinutils.data.LocalizationsWebservice
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.user.repositories.UserRepository
import com.percolate.caffeine.ViewUtils
import info.hoang8f.android.segmented.SegmentedGroup
import paging.InitialPageSelector
import app.profile.callbacks.ApiErrorHandler
import app.profile.callbacks.LocalizationsCallback
import app.profile.callbacks.DialogClosure
import app.profile.callbacks.ParkingMembershipDismissListener
import app.profile.callbacks.SegmentTabListener
import app.profile.callbacks.VolleyErrorListener

class ParkingBenefitFragment : DefaultBratanorFragment() {

    var selectedColor = 0  // set in initResources()
    var unselectedColor = 0 // set in initResources()
    lateinit var localizations: Map<String, String>
    lateinit var viewPager: ViewPager
    /**
     * Page index: 0 is info, 1 is arrive and 2 is leave, matching the order the pages are passed
     * to SwipeAdapter.
     */
    var currentPage = 0
    /**
     * When true, setupView opens the leave page (index 2) instead of the remembered page.
     */
    var fromNotification = false
    /**
     * setupView does nothing while this is false, and onCreate resets it to false.
     */
    var viewReady = false
    lateinit var segmentedGroup: SegmentedGroup
    lateinit var userRepository: UserRepository
    lateinit var infoButton: RadioButton
    lateinit var arriveButton: RadioButton
    lateinit var leaveButton: RadioButton
    lateinit var progressBar: LinearLayout
    lateinit var communityHelper: CommunityHelper

    /**
     * Removes the stored user and tells the user why; 404 means the user was deleted.
     */
    fun logout(code: Int) {
        // Only 404 selects the deleted-user title; any other code, for example 401, selects the
        // expired-user title.
        val title = if (code == 404) {
            resources.getString(R.string.bratanor_network_logout_deleted_user_dialog_title)
        } else {
            resources.getString(R.string.bratanor_network_logout_expired_user_dialog_title)
        }
        val mainView = activity as CityconMainView?
        communityHelper.removeUser()
        // The negative text is empty. OK is handled by DialogClosure and dismissal by
        // ParkingMembershipDismissListener, both given the main view.
        DialogBuilder.with(activity).title(title)
            .positiveButton(resources.getString(R.string.common_ok)).negativeText("")
            .positiveAction(DialogClosure(mainView!!)).onDismiss(ParkingMembershipDismissListener(mainView)).build()
    }

    /**
     * Builds the pages once the localizations have been loaded.
     */
    fun setupView() {
        if (viewReady) {
            progressBar.visibility = View.GONE
            // A missing key yields null, and that null is passed on as the page's title or
            // description.
            val infoTitle = localizations["mobilelocalizationeditor.parkingbenefit.info.title"]
            val infoDescription = localizations["mobilelocalizationeditor.parkingbenefit.info.description"]
            val arriveTitle = localizations["mobilelocalizationeditor.parkingbenefit.arrive.title"]
            val arriveDescription = localizations["mobilelocalizationeditor.parkingbenefit.arrive.description"]
            val leaveTitle = localizations["mobilelocalizationeditor.parkingbenefit.leave.title"]
            val leaveDescription = localizations["mobilelocalizationeditor.parkingbenefit.leave.description"]
            // A limit of 2 keeps both other pages alive from any position, so none of the three
            // pages is destroyed while swiping.
            viewPager.offscreenPageLimit = NUM_OFF_SCREEN_PAGES
            val infoFragment: AbstractParkingBenefitFragment = ParkingInfoFragment()
            val arriveFragment: AbstractParkingBenefitFragment = ParkingArriveFragment()
            val leaveFragment: AbstractParkingBenefitFragment = ParkingLeaveFragment()
            val swipeAdapter = SwipeAdapter(childFragmentManager,
                    infoFragment.title(infoTitle).description(infoDescription),
                    arriveFragment.title(arriveTitle).description(arriveDescription),
                    leaveFragment.title(leaveTitle).description(leaveDescription))
            if (fromNotification) {
                swipeAdapter.setFirstIndex(2)
            }
            viewPager.adapter = swipeAdapter
            val onPageChangeListener = ParkingBenefitPageChangeListener(this)
            viewPager.addOnPageChangeListener(onPageChangeListener)
            // This restores the page last reported by the page-change listener; page 0 is the
            // pager's default anyway.
            if (currentPage != 0) {
                viewPager.currentItem = currentPage
            }
            segmentedGroup.setOnCheckedChangeListener(SegmentTabListener(this))
            // The notification path jumps straight to leave and checks its segment. Otherwise the
            // initial selection is posted, so it runs after the pager has been laid out.
            if (fromNotification) {
                viewPager.currentItem = 2
                checkSegment(2)
            } else {
                viewPager.post(InitialPageSelector(onPageChangeListener, this))
            }
            // The shown page is marked visible and highlighted right away, without waiting for a
            // page-change callback.
            val item = swipeAdapter.getItem(viewPager.currentItem)
            item.userVisibleHint = true
            highlightSegment(viewPager.currentItem)
        }
    }

    /**
     * Sets text colors so that only the segment for page i uses selectedColor. Index 0 highlights
     * info and 2 highlights leave; any other value, such as 1 or 5, highlights arrive.
     */
    fun highlightSegment(i: Int) {
        if (i == 0) {
            infoButton.setTextColor(selectedColor)
            arriveButton.setTextColor(unselectedColor)
            leaveButton.setTextColor(unselectedColor)
        } else if (i == 2) {
            leaveButton.setTextColor(selectedColor)
            arriveButton.setTextColor(unselectedColor)
            infoButton.setTextColor(unselectedColor)
        } else {
            arriveButton.setTextColor(selectedColor)
            leaveButton.setTextColor(unselectedColor)
            infoButton.setTextColor(unselectedColor)
        }
    }

    /**
     * The pager and segmented group are looked up in the fragment's own view, while the buttons
     * and progress bar are looked up in the activity's hierarchy.
     */
    override fun initResources(contentView: View) {
        super.initResources(contentView)
        viewPager = ViewUtils.findViewById(contentView, R.id.view_pager)
        segmentedGroup = ViewUtils.findViewById(contentView, R.id.segmented_control)
        infoButton = ViewUtils.findViewById(activity, R.id.segment_info)
        arriveButton = ViewUtils.findViewById(activity, R.id.segment_arrive)
        leaveButton = ViewUtils.findViewById(activity, R.id.segment_leave)
        progressBar = ViewUtils.findViewById(activity, R.id.progressBar)
        // Unselected segments use the theme's primary text color, while the selected segment uses
        // white.
        unselectedColor = resources.getColor(R.color.primaryTextColor, null)
        selectedColor = Color.WHITE
    }

    override fun initialize() {
        super.initialize()
        disableAutomaticEventLogging = true
        communityHelper = CommunityHelper(requireContext())
        val ctx = requireActivity().applicationContext
        userRepository = UserRepository.getInstance(ctx)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewReady = false
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.parking_benefit_fragment, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Pending requests on the shared BratanorDataLoader instance are cancelled on every pause.
        // setSaveFromParentEnabled(false) keeps the pager's state out of its parent's saved
        // hierarchy.
        val dataLoader = BratanorDataLoader.getInstance(requireContext())
        dataLoader.cancelRequests()
        viewPager.setSaveFromParentEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // The user is synced on every resume, not only the first time the fragment is shown.
        userRepository.syncUser(ApiErrorHandler(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar stays visible until setupView hides it.
        progressBar.visibility = View.VISIBLE
        LocalizationsWebservice(requireActivity()).getLocalizationsData({ it?.let(LocalizationsCallback(this)) },
                VolleyErrorListener(this))
        highlightSegment(currentPage)
        // This defaults to false when the activity's intent has no such extra.
        fromNotification = requireActivity().intent.getBooleanExtra("fromNotification", false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun checkSegment(i: Int) {
        // This assumes the group's children are in page order and are all RadioButtons. toggle
        // only checks an unchecked button and never unchecks one.
        val view = segmentedGroup.getChildAt(i) as RadioButton
        view.toggle()
    }

    companion object {
        /**
         * With three pages, two offscreen pages means every page stays loaded.
         */
        const val NUM_OFF_SCREEN_PAGES = 2
    }
}
