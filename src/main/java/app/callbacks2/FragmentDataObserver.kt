/*
 * Pushes LiveData emissions into one of seven targets: a fragment, a view model or an event
 * details view. The case is chosen by the kind code that each public constructor fixes. onChanged
 * casts both target and the emitted value for that case, so each instance must observe LiveData of
 * the matching type: a String error, a Boolean flag, a User, Offers, a coupon list or an Event.
 * Each case either writes into the target's own LiveData fields or sets views it looks up through
 * the target. The fragment cases therefore need the target's view to exist when a value arrives.
 */
package app.callbacks2

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewStub
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.lannorio.lambdas.OfferIntentClickListener
import actions.OfferClickListener
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel
import com.bratanor.citycon.community.viewmodels.MyProfileViewModel
import com.bratanor.lannorio.fragment.CityconLatestFragment
import com.bratanor.commonCommunity.viewmodels.CouponsViewModel
import com.bratanor.hyperinutils.activity.EventDetailsImageCallback
import com.bratanor.hyperinutils.activity.EventDetailsView
import com.bratanor.hyperinutils.activity.OfferDetailsView
import com.bratanor.hyperinutils.helpers.OffersHelper
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.models.Offer
import com.bratanor.hyperinutils.models.Offers
import com.bratanor.hyperinutils.models.toLatestItem
import com.bratanor.user.model.User
import com.squareup.picasso.Picasso

// kind selects the type held in target and how the observed value is applied to it
class FragmentDataObserver private constructor(val kind: Int, val target: Any) :
    Observer<Any?> {

    /**
     * Each public constructor pairs its parameter type with the kind code whose case casts target
     * back to that same type.
     */
    constructor(target: ProfileFormFragment) : this(0, target)

    constructor(target: CityconProfilePermissionsViewModel) : this(1, target)

    constructor(target: MarketingPermissionsViewModel) : this(2, target)

    constructor(target: MyProfileViewModel) : this(3, target)

    constructor(target: CityconLatestFragment) : this(4, target)

    constructor(target: CouponsViewModel) : this(5, target)

    constructor(target: EventDetailsView) : this(6, target)

    override fun onChanged(t: Any?) {
        when (kind) {
        0 -> {
            with(target as ProfileFormFragment) {
                // A String shows as the last-name field's error, and null clears it, as
                // setError(null) does on any TextView. view!! throws if the fragment has no view
                // at that moment.
                view!!.findViewById<EditText>(R.id.lastname).error = t as String?
            }
        }
        1 -> {
            with(target as CityconProfilePermissionsViewModel) {
                // True only when the emitted flag is true, the current user has a non-null email
                // acceptance date, and emailSendingAccepted is true. With no user loaded, both
                // safe calls fail, so even a true flag gives false.
                emailSendingAcceptedDateVisible.value =
                    (t as Boolean)
                        && null != user.value?.emailSendingAcceptedDate
                        && user.value?.emailSendingAccepted == true
            }
        }
        2 -> {
            with(target as MarketingPermissionsViewModel) {
                // Copies only the SMS consent flag from the emitted User, and the cast expects the
                // User to be non-null.
                smsSendingAccepted.value = (t as User).smsSendingAccepted
            }
        }
        3 -> {
            with(target as MyProfileViewModel) {
                // A null user, a null postal code and an empty postal code all display "-". For
                // example, "00100" shows as "00100", while "" shows as "-".
                postalCode.value = with(t as User?) {
                    if (this != null) {
                        if (!postalCode.isNullOrEmpty()) {
                            postalCode ?: ""
                        } else "-"
                    } else "-"
                }
            }
        }
        4 -> {

            with(target as CityconLatestFragment) fragment@{
                (t as Offers?)?.let {
                    // OffersHelper.getRandomOffers is asked for 2 offers. The receiver's get()
                    // list feeds the latest items, and its size picks which slots are wired below.
                    with(OffersHelper.getRandomOffers(it, 2)) {
                        offersDataFetched = true
                        // Each Offer becomes a latest item, and the list is stored on the fragment
                        // and then set on latestOffers.
                        latestItemList = get().map { offer: Offer -> offer.toLatestItem() }
                        latestOffers.latestItems = latestItemList
                        with(viewDataBinding) {
                            // The binding's own same-named properties shadow the fragment's inside
                            // with(viewDataBinding), so this@fragment is needed to read the
                            // fragment values just set. Copying them into the binding is what lets
                            // layout expressions see the update.
                            offersDataFetched = this@fragment.offersDataFetched
                            latestOffers = this@fragment.latestOffers
                        }
                        // A size of 1 wires only the first offer slot and 2 wires both. Any other
                        // size, including 0, hides the progress container and shows the no-offer
                        // message.
                        when (get().size) {
                            1 -> {
                                // Android removes a ViewStub from the hierarchy once inflated, so
                                // a later emission finds null here and the safe call skips
                                // inflating it again. The inflated RelativeLayout is then found by
                                // its own id and gets a listener whose intent carries the first
                                // offer under "offer", with index 0.
                                view!!.findViewById<ViewStub>(com.bratanor.lannorio.R.id.firstOfferViewStub)?.inflate()
                                requireView().findViewById<RelativeLayout>(com.bratanor.lannorio.R.id.firstOfferStub).setOnClickListener(OfferIntentClickListener(
                                    this@fragment,
                                    Intent(
                                        activity,
                                        OfferDetailsView::class.java
                                    ).apply {
                                        putExtra("offer", get()[0])
                                    },
                                    0
                                ))
                            }
                            2 -> {
                                view!!.findViewById<ViewStub>(com.bratanor.lannorio.R.id.firstOfferViewStub)?.inflate()
                                // In this branch the first slot gets OfferClickListener with no
                                // index, while the second slot below gets OfferIntentClickListener
                                // with index 1 and the second offer as its extra.
                                requireView().findViewById<RelativeLayout>(com.bratanor.lannorio.R.id.firstOfferStub).setOnClickListener(OfferClickListener(
                                    this@fragment,
                                    Intent(
                                        activity,
                                        OfferDetailsView::class.java
                                    ).
                                    apply {
                                        putExtra("offer", get()[0])
                                    }
                                ))
                                view!!.findViewById<ViewStub>(com.bratanor.lannorio.R.id.secondOfferViewStub)?.inflate()
                                requireView().findViewById<RelativeLayout>(com.bratanor.lannorio.R.id.secondOfferStub).setOnClickListener(OfferIntentClickListener(
                                    this@fragment,
                                    Intent(
                                        activity,
                                        OfferDetailsView::class.java
                                    ).
                                    apply {
                                        putExtra("offer", get()[1])
                                    },
                                    1
                                ))
                            }
                            else -> {
                                view!!.findViewById<RelativeLayout>(com.bratanor.lannorio.R.id.offers_progress_bar_container).visibility = View.GONE
                                view!!.findViewById<TextView>(com.bratanor.lannorio.R.id.no_offer_view).visibility = View.VISIBLE

                            }
                        }
                    }
                }
            }
        }
        5 -> {
            with(target as CouponsViewModel) {
                selectedDates.value = couponsHelper.getSelectedDates(t as List<CouponEntity>)
            }
        }
        else->{
            with(target as EventDetailsView) {
                (t as Event?).let {
                    // The emitted Event is stored on the view first, and every field below reads
                    // from that stored event.
                    event = it
                    // The first image URL is used only when images is non-null and non-empty.
                    // Otherwise imageUrl stays null and the placeholder branch runs.
                    val imageUrl =
                        if (it?.images.isNullOrEmpty()) null else event?.images?.get(0)
                    val picasso = Picasso.get()
                    // The progress bar is shown before loading. The placeholder branch hides it
                    // again straight away, while the URL branch gives Picasso an
                    // EventDetailsImageCallback to be notified when the load succeeds or fails.
                    mProgressBar.visibility = View.VISIBLE
                    if (!imageUrl.isNullOrEmpty()) {
                        // fit() sizes the image to the ImageView's measured bounds, and
                        // centerInside() keeps the whole image visible within them.
                        picasso.load(imageUrl)
                            .fit().centerInside()
                            .into(findViewById<ImageView>(com.bratanor.hyperinutils.R.id.hero_image),
                                EventDetailsImageCallback(this))

                    } else {
                        picasso.load(com.bratanor.hyperinutils.R.drawable.im_event_img_placeholder)
                            .fit().centerInside()
                            .into(findViewById<ImageView>(com.bratanor.hyperinutils.R.id.hero_image))
                        mProgressBar.visibility = View.GONE
                    }
                    val additional = with(event!!) { additionalHeading }
                    // An empty additional heading hides the secondary title view; otherwise the
                    // heading becomes its text.
                    if (additional.isEmpty()) {
                        findViewById<TextView>(com.bratanor.hyperinutils.R.id.event_secondary_title).visibility =
                            View.GONE
                    } else {
                        findViewById<TextView>(com.bratanor.hyperinutils.R.id.event_secondary_title).text = additional
                    }
                    findViewById<TextView>(com.bratanor.hyperinutils.R.id.event_title).text = with(event!!) { title }
                    findViewById<TextView>(com.bratanor.hyperinutils.R.id.event_date).text =
                        with(event!!) {
                            mDateFormat.format(publishDate)
                        }
                    // Introduction and content are each wrapped as HTML with their own text
                    // colour, link colour and font string resource. The size is 20px for the
                    // introduction and 16px for the content.
                    var htmlDocument = buildHtmlDocument(
                        com.bratanor.hyperinutils.R.color.event_intro_text_color,
                        com.bratanor.hyperinutils.R.color.event_intro_link_text_color,
                        com.bratanor.hyperinutils.R.string.medium_font,
                        with(event!!) { introduction },
                        "20px"
                    )
                    findViewById<WebView>(com.bratanor.hyperinutils.R.id.event_introduction).loadDataWithBaseURL(
                        "file:///android_asset/",
                        htmlDocument,
                        "text/html",
                        "utf-8",
                        null
                    )
                    findViewById<WebView>(com.bratanor.hyperinutils.R.id.event_introduction).settings.javaScriptEnabled =
                        true
                    htmlDocument = buildHtmlDocument(
                        com.bratanor.hyperinutils.R.color.event_content_text_color,
                        com.bratanor.hyperinutils.R.color.event_content_link_text_color,
                        com.bratanor.hyperinutils.R.string.regular_font,
                        with(event!!) { content },
                        "16px"
                    )
                    findViewById<WebView>(com.bratanor.hyperinutils.R.id.event_content).loadDataWithBaseURL(
                        "file:///android_asset/",
                        htmlDocument,
                        "text/html",
                        "utf-8",
                        null
                    )
                    findViewById<WebView>(com.bratanor.hyperinutils.R.id.event_content).settings.javaScriptEnabled = true
                    // A transparent background lets the layout behind the content WebView show
                    // through instead of the WebView's default white.
                    findViewById<WebView>(com.bratanor.hyperinutils.R.id.event_content).setBackgroundColor(Color.TRANSPARENT)
                }
            }

        }
        }
    }
}
