/*
 * Shows the membership screen: a list of loyalty links that open in a web view, a layout bound to
 * MyMembershipViewModel, click handlers on its buttons and observers on the view model's LiveData.
 * The link rows and their adapter are built once in onCreate. onCreateView inflates and binds the
 * layout, and onViewCreated attaches the adapter and registers listeners and observers. onResume
 * asks the view model to sync the user, and the results reach the screen through the observed
 * LiveData. Error events either show a generic error or log the user out.
 */
package com.bratanor.citycon.community.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ButtonClickDispatcher
import app.callbacks2.DidNotReceiveClickListener
import app.callbacks2.LatestItemsObserver
import app.membership.observers.SwitchingActionClickListener
import app.membership.observers.SwitchingClickListener
import app.observers.SwitchingObserver
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.adapter.CityconMemberExtraAdapter
import com.bratanor.citycon.community.data.MemberExtraItem
import com.bratanor.citycon.community.databinding.CityconMymembershipLayoutBinding
import com.bratanor.citycon.community.helpers.CommunityHelper
import com.bratanor.citycon.community.viewmodels.MyMembershipViewModel
import com.bratanor.commonCommunity.activity.MobileBenefitDetailView
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.LocalLink
import com.bratanor.user.repositories.UserRepository
import com.percolate.caffeine.MiscUtils
import app.clicklisteners.FloorMapClickListener

class CityconMyMembershipFragment : DefaultBratanorFragment() {

    /**
     * Built on first access through a custom factory, so the view model receives the context and
     * ShoppingCenterListenerRegistrar. Later accesses get the instance the ViewModelProvider has
     * stored for this fragment, and the factory runs only when none exists. The first access
     * happens in onCreateView, so the fragment is attached when requireContext runs.
     */
    val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The unchecked cast holds only because get below asks for MyMembershipViewModel.
                return MyMembershipViewModel(requireContext(), ShoppingCenterListenerRegistrar) as T
            }
        }).get(MyMembershipViewModel::class.java)
    }

    /**
     * Only the coupon id is passed, under the key "COUPON".
     */
    fun openCouponDetail(coupon: CouponEntity) {
        val intent = Intent(activity, MobileBenefitDetailView::class.java)
        intent.putExtra("COUPON", coupon.id)
        startActivity(intent)
    }

    /**
     * The intent was built in onCreate for this item's link.
     */
    private fun onExtraItemClick(item: MemberExtraItem) {
        startActivity(item.destinationIntent)
    }

    var cardLayout: RelativeLayout? = null
    var benefitLayout: RelativeLayout? = null

    private lateinit var memberExtraAdapter: CityconMemberExtraAdapter
    private lateinit var communityHelper: CommunityHelper
    lateinit var shoppingCenterProxyInterface: ShoppingCenterProxyInterface
    lateinit var memberExtraLinks: List<LocalLink>

    /**
     * communityHelper is needed by the expired-user and deleted-user observers. The cast throws
     * ClassCastException if the application does not implement CommunicatorInterface.
     */
    override fun initialize() {
        super.initialize()
        communityHelper = CommunityHelper(requireContext())
        val communicator = requireContext().applicationContext as CommunicatorInterface
        shoppingCenterProxyInterface = communicator.shoppingCenterProxy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserRepository.getInstance(requireContext().applicationContext)
        // Rows follow the order of the returned links, one row per link, so duplicate links give
        // duplicate rows and an empty list gives an empty adapter.
        memberExtraLinks = shoppingCenter.getOrderedLoyaltyLinks()
        val memberExtraItems = mutableListOf<MemberExtraItem>()
        memberExtraLinks.forEach { link ->
            val destinationIntent = Intent(activity, GenericWebViewActivity::class.java)
            destinationIntent.putExtra("url", link.linkURL)
            destinationIntent.putExtra("menuHidden", true)
            destinationIntent.putExtra("title", link.title)
            memberExtraItems.add(MemberExtraItem(link.title, destinationIntent))
        }
        // Created once per fragment instance, so the same adapter is reattached each time the view
        // is recreated.
        memberExtraAdapter = CityconMemberExtraAdapter(memberExtraItems) { item -> onExtraItemClick(item) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: CityconMymembershipLayoutBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.citycon_mymembership_layout,
            container,
            false
        )
        val view = binding.root
        // Lets LiveData expressions in the layout update the views while this fragment is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the user state is refreshed each time the screen comes back to
        // the foreground.
        viewModel.syncUser()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.member_extras).layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.member_extras).adapter = memberExtraAdapter
        val dividerLine = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
        // The !! throws if the separator drawable cannot be loaded.
        dividerLine.setDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.horizontal_list_separator_drawable,
                null
            )!!
        )
        requireView().findViewById<RecyclerView>(R.id.member_extras).addItemDecoration(dividerLine)
        // Each listener gets this fragment and handles the click through it.
        requireView().findViewById<Button>(R.id.join)
            .setOnClickListener(ButtonClickDispatcher(this))
        requireView().findViewById<Button>(R.id.sign_in)
            .setOnClickListener(SwitchingClickListener(this))
        requireView().findViewById<TextView>(R.id.coupons_see_all)
            .setOnClickListener(SwitchingActionClickListener(this))
        requireView().findViewById<ConstraintLayout>(R.id.view_profile_container)
            .setOnClickListener(FloorMapClickListener(this))
        requireView().findViewById<TextView>(R.id.take_in_use)
            .setOnClickListener(DidNotReceiveClickListener(this))
        // viewmodel
        viewModel.latestItems.observe(viewLifecycleOwner, LatestItemsObserver(this, view))
        viewModel.userIsLoggedIn.observe(viewLifecycleOwner, SwitchingObserver(this))
        viewModel.genericError.observe(viewLifecycleOwner, EventObserver {
            ErrorHelper.showGenericError(requireActivity(), it)
        })
        viewModel.expiredUserError.observe(viewLifecycleOwner, EventObserver {
            // Only true triggers a logout, with code 401 for an expired user. A false value does
            // nothing.
            if (it) {
                communityHelper.logout(401, requireActivity())
            }
        })
        viewModel.deletedUserError.observe(viewLifecycleOwner, EventObserver {
            // Same as above, but a deleted user logs out with code 404.
            if (it) {
                communityHelper.logout(404, requireActivity())
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clears the container first, so calling this again replaces the rows instead of adding to
     * them. Each service becomes a horizontal row with a hollow circle bullet, 12dp of right
     * padding and the text, both aligned to the top. For example, ["Parking", "Wifi"] gives two
     * rows, and an empty array leaves the container empty.
     */
    fun addBulletLines(services: Array<String>, bulletContainer: LinearLayout) {
        bulletContainer.removeAllViews()
        for (service in services) {
            val bulletRow = LinearLayout(context)
            bulletRow.orientation = LinearLayout.HORIZONTAL
            val bullet = TextView(context)
            bullet.text = "\u25CB"
            bullet.gravity = Gravity.TOP
            bullet.setPadding(0, 0, MiscUtils.dpToPx(context, 12), 0)
            val serviceText = TextView(context)
            serviceText.text = service
            serviceText.gravity = Gravity.TOP
            bulletRow.addView(bullet)
            bulletRow.addView(serviceText)
            bulletContainer.addView(bulletRow)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
