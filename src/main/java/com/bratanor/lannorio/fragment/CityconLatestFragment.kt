/*
 * Shows a landing screen with a banner image and show-all links for offers and events, tied to a
 * view model that is shared across the host activity. initialize takes the proxy, the image helper
 * and the host view from the application and the activity. onCreateView inflates the data-bound
 * layout, and onViewCreated then loads the banner and attaches the click listeners.
 * onActivityCreated subscribes the view-model streams to observers tied to the view lifecycle, so
 * they stop when the view is destroyed. The fetched flags are cleared on each pause, and the
 * show-all links are made clickable again on each resume.
 */
package com.bratanor.lannorio.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.callbacks2.DispatchObserver
import app.callbacks2.FragmentDataObserver
import app.lannorio.lambdas.OpenEventsAction
import app.lannorio.lambdas.ShowOffersAction
import app.lannorio.lambdas.ShowParkingAction
import app.membership.observers.SwitchingActionClickListener
import app.membership.observers.SwitchingClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.bratanor.lannorio.R
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.lannorio.databinding.CityconLatestViewBinding
import com.bratanor.lannorio.viewmodels.CityconLatestViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.data.LatestItems
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.ImageHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.MobileImagesHelperInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.LatestItem
import com.bratanor.hyperinutils.models.MobileImage

class CityconLatestFragment : DefaultBratanorFragment(), Scrollable {

    companion object {
        /**
         * Zero distance passed to smoothScrollBy on both axes in stopScroll.
         */
        const val DEFAULT_INT = 0
    }

    lateinit var viewDataBinding: CityconLatestViewBinding
    lateinit var latestItemList: List<LatestItem>
    lateinit var communicatorInterface: CommunicatorInterface
    lateinit var shoppingCenterProxyInterface: ShoppingCenterProxyInterface
    lateinit var mobileImagesHelper: MobileImagesHelperInterface
    lateinit var latestEvents: LatestItems
    lateinit var latestOffers: LatestItems
    lateinit var cityconMainView: CityconMainView
    /**
     * Within this class these flags are only written, and only to reset them to false in onPause.
     */
    var offersDataFetched = false
    var eventsDataFetched = false

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance as any other
     * owner scoped to that activity gets; the first access throws if the fragment has no activity.
     */
    val viewModel: CityconLatestViewModel by lazy {
        activity?.let {
            ViewModelProvider(it).get(CityconLatestViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun initialize() {
        super.initialize()
        // Both casts throw ClassCastException if the application or the activity does not
        // implement the expected type. updateBannerImage reads mobileImagesHelper, so this must
        // run before onViewCreated, or the lateinit access throws.
        communicatorInterface = requireActivity().applicationContext as CommunicatorInterface
        shoppingCenterProxyInterface = communicatorInterface.shoppingCenterProxy
        cityconMainView = activity as CityconMainView
        latestEvents = LatestItems()
        latestOffers = LatestItems()

        mobileImagesHelper = communicatorInterface.mobileImagesHelper
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. genericError goes through EventObserver, and the error code it hands over is
        // shown with ErrorHelper against the activity.
        viewModel.offers.observe(viewLifecycleOwner, FragmentDataObserver(this))
        viewModel.isEventDataLoaded.observe(viewLifecycleOwner, DispatchObserver(this))
        viewModel.genericError.observe(viewLifecycleOwner, EventObserver { errorCode: Int ->
            ErrorHelper.showGenericError(requireActivity(), errorCode)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.citycon_latest_view, container, false)

        return viewDataBinding.root
    }

    override fun onPause() {
        super.onPause()
        offersDataFetched = false
        eventsDataFetched = false
    }

    override fun onResume() {
        super.onResume()
        // Clickability of both show-all links is restored on every resume, overriding whatever
        // state they were left in.
        requireView().findViewById<TextView>(R.id.offers_show_all).isClickable = true
        requireView().findViewById<TextView>(R.id.events_show_all).isClickable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing false selects the only branch of updateBannerImage that loads anything.
        updateBannerImage(false)
        requireView().findViewById<TextView>(R.id.events_show_all).setOnClickListener(SwitchingClickListener(this))
        requireView().findViewById<TextView>(R.id.offers_show_all).setOnClickListener(
            SwitchingActionClickListener(
                this
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Requests a zero-pixel smooth scroll on the nested scroll view; requireView throws if the
     * view has not been created.
     */
    override fun stopScroll() {
        requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
            .smoothScrollBy(DEFAULT_INT, DEFAULT_INT)
    }

    /**
     * Returns at once when the fragment is not attached to a context, and with isUpdate true it
     * loads nothing. getImagePath is called with the banner type and R.drawable.im_main_primary
     * and yields a pair. The first part is the image location, which is parsed as a Uri for Glide.
     * The second part is a deep-link string that decides what a tap on the banner does.
     */
    fun updateBannerImage(isUpdate: Boolean) {
        val context = context ?: return

        if (!isUpdate) {
            val (localImagePath, urlString) = mobileImagesHelper.getImagePath(
                MobileImage.ImageType.BANNER_IMAGE,
                R.drawable.im_main_primary
            )
            val url = Uri.parse(localImagePath)
            val redirectButtonTappedAction = urlString
            val scheme = url.getScheme()
            val glideRequestBuilder = Glide.with(context)
                .load(url)
                .dontAnimate()
            val glideRequestOptions = RequestOptions()
                .fitCenter()
                .centerCrop()

            // Remote images get a placeholder thumbnail while loading
            if (scheme != "file" && scheme != "android.resource") {
                // A null scheme also takes this branch; only file and android.resource Uris skip
                // the thumbnail.
                ImageHelper.setThumbnail(
                    activity,
                    glideRequestBuilder,
                    glideRequestOptions,
                    requireView().findViewById<ImageView>(R.id.banner_img),
                    R.drawable.im_main_primary
                )
            }

            // The options, including fitCenter and centerCrop, are applied after any thumbnail
            // setup, and the image is loaded into the same banner view with a 1000 ms cross-fade.
            glideRequestBuilder
                .apply(glideRequestOptions)
                .transition(withCrossFade(1000)).into(requireView().findViewById<ImageView>(R.id.banner_img))

            // A null or empty deep-link string leaves the banner without a click listener.
            if (!redirectButtonTappedAction.isNullOrEmpty()) {
                // Maps deep-link keys to actions that run on this fragment; createTransaction
                // receives this map together with the string, the activity and the proxy.
                val deepLinkLogic: Map<String, () -> Unit> = mapOf(
                    "offers" to ShowOffersAction(this),
                    "news" to OpenEventsAction(this),
                    "parking-benefit" to ShowParkingAction(this)
                )
                // When createTransaction returns null, the banner is left untouched. Otherwise the
                // banner is made clickable, and each tap invokes the returned handler.
                shoppingCenterProxyInterface.getDeepLinkComponents()
                    .createTransaction(
                        redirectButtonTappedAction,
                        requireActivity(),
                        shoppingCenterProxyInterface,
                        deepLinkLogic
                    )
                    ?.let { deepLinkHandler ->
                        requireView().findViewById<ImageView>(R.id.banner_img).isClickable = true
                        requireView().findViewById<ImageView>(R.id.banner_img).setOnClickListener {
                            deepLinkHandler()
                        }
                    }
            }
        }
    }
}
