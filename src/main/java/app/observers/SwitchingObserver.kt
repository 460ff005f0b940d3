/*
 * Routes each LiveData emission to screen or view-model updates for one of eleven owner types. The
 * secondary constructor that was used fixes an integer kind and keeps the owner as target.
 * onChanged switches on that kind, casts target back to the owner's type and casts the emitted
 * value to the type that branch expects. Kind and target are set once and never change, so each
 * instance serves a single owner. Fragment branches reach their views through view!!, so the value
 * must arrive while that fragment's view exists, or the call throws.
 */
package app.observers

import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.lannorio.lambdas.EventIntentClickListener
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.BecomeOneOfUsFragment
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.citycon.community.fragment.PhoneConfirmFragment
import com.bratanor.citycon.community.fragment.ProfileFormFragment
import com.bratanor.citycon.community.fragment.RegisterVerificationFragment
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel
import com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel
import com.bratanor.lannorio.fragment.CityconLatestFragment
import com.bratanor.hyperinutils.activity.EventDetailsView
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.adapter.toEventRowViewModel
import com.bratanor.hyperinutils.fragment.EmptyViewFragment
import com.bratanor.hyperinutils.fragment.EventsFragment
import com.bratanor.hyperinutils.helpers.EventsHelpers
import com.bratanor.hyperinutils.models.Event
import com.bratanor.hyperinutils.models.toLatestItem
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView
import com.bratanor.user.model.User

// Shared observer that dispatches a LiveData change to one of several owners, selected by kind.
class SwitchingObserver private constructor(val kind: Int, val target: Any) : Observer<Any?> {
    /**
     * Each constructor pairs one owner type with a fixed kind code, and that code must equal the
     * branch in onChanged that casts target back. For example, a CommunityProxy gets 0 and branch
     * 0 casts to CommunityProxy. EventsView gets 10 but is handled by the else branch, so a new
     * owner needs both a new constructor code and a new numbered branch.
     */
    constructor(b: CommunityProxy) : this(0, b)
    constructor(b: BecomeOneOfUsFragment) : this(1, b)
    constructor(b: CityconMyMembershipFragment) : this(2, b)
    constructor(b: PhoneConfirmFragment) : this(3, b)
    constructor(b: ProfileFormFragment) : this(4, b)
    constructor(b: RegisterVerificationFragment) : this(5, b)
    constructor(b: CityconProfilePermissionsViewModel) : this(6, b)
    constructor(b: MarketingPermissionsViewModel) : this(7, b)
    constructor(b: ProfileFormViewModel) : this(8, b)
    constructor(b: CityconLatestFragment) : this(9, b)
    constructor(b: EventsView) : this(10, b)

    /**
     * The emitted value's runtime type must match what the selected branch casts it to, or a
     * ClassCastException is thrown. Bare statements such as "o as String?" work as smart casts, so
     * o has that type in the lines after them.
     */
    override fun onChanged(o: Any?) {
        when (kind) {
            // Stores the emitted user on the proxy, including null.
            0 -> (target as CommunityProxy)
                .let { b ->
                    b.communityUser = o as User?
                }
            // A null message clears the email field's error and a non-null one shows it.
            1 -> (target as BecomeOneOfUsFragment)
                .let { b ->
                    o as String?
                    b.view!!.findViewById<EditText>(R.id.email).error = o
                }
            // Only an emitted true selects the member layout. Both false and null fall through to
            // the logged-out layout in the else part.
            2 -> (target as CityconMyMembershipFragment)
                .let { b ->
                    o as Boolean?
                    if (o == true) {
                        b.view!!.findViewById<ConstraintLayout>(R.id.login_container).visibility =
                            View.GONE
                        b.view!!.findViewById<ConstraintLayout>(R.id.benefits_container).visibility =
                            View.GONE
                        b.view!!.findViewById<ConstraintLayout>(R.id.view_profile_container).visibility =
                            View.VISIBLE
                        // The extras container is only touched when there are member links, so
                        // with none it keeps whatever visibility the layout gave it.
                        if (b.memberExtraLinks.isNotEmpty()) {
                            b.view!!
                                .findViewById<ConstraintLayout>(R.id.member_extras_container).visibility =
                                View.VISIBLE
                        }
                        b.view!!.findViewById<TextView>(R.id.coupons_see_all).visibility = View.VISIBLE

                        // The application context must implement CommunicatorInterface or this
                        // cast throws. The parking container is only shown when parking is enabled
                        // there.
                        if ((b.requireContext().applicationContext as CommunicatorInterface).shoppingCenterProxy.parkingEnabled) {
                            b.view!!
                                .findViewById<ConstraintLayout>(R.id.parking_benefit_container).visibility =
                                View.VISIBLE
                        }

                        // The parking benefit lines come from a string array resource and are
                        // handed to addBulletLines together with the LinearLayout that should
                        // receive them.
                        val parkingBenefitLines = b.resources.getStringArray(R.array.parking_benefits_list)

                        val parkingBenefitsView = b.view!!.findViewById<LinearLayout>(R.id.parking_benefits_view)
                        b.addBulletLines(parkingBenefitLines, parkingBenefitsView)

                        // The label is activate_parking when the user value is null or its
                        // registerPlate is null or empty, and take_in_use otherwise.
                        if (b.viewModel.user.value?.registerPlate.isNullOrEmpty()) b.view!!
                            .findViewById<TextView>(R.id.take_in_use).text =
                            b.getString(R.string.activate_parking) else b.view!!
                            .findViewById<TextView>(R.id.take_in_use).text =
                            b.getString(R.string.take_in_use)
                    } else {
                        b.view!!.findViewById<ConstraintLayout>(R.id.login_container).visibility =
                            View.VISIBLE
                        b.view!!.findViewById<ConstraintLayout>(R.id.benefits_container).visibility =
                            View.VISIBLE
                        b.view!!.findViewById<ConstraintLayout>(R.id.view_profile_container).visibility =
                            View.GONE
                        if (b.memberExtraLinks.isNotEmpty()) {
                            b.view!!
                                .findViewById<ConstraintLayout>(R.id.member_extras_container).visibility =
                                View.GONE
                        }

                        b.view!!.findViewById<TextView>(R.id.coupons_see_all).visibility = View.GONE

                        if ((b.requireContext().applicationContext as CommunicatorInterface).shoppingCenterProxy.parkingEnabled) {
                            b.view!!
                                .findViewById<ConstraintLayout>(R.id.parking_benefit_container).visibility =
                                View.GONE
                        }

                        // The logged-out layout fills benefits_view from the general benefits
                        // array rather than the parking one.
                        val benefitLines = b.resources.getStringArray(R.array.benefits_list)
                        val listView = b.view!!.findViewById<LinearLayout>(R.id.benefits_view)
                        b.addBulletLines(benefitLines, listView)
                    }
                }
            // This follows the same error rule as the email branch, but for the phone field.
            3 -> (target as PhoneConfirmFragment)
                .let { b ->
                    o as String?
                    b.view!!.findViewById<EditText>(R.id.phone).error = o
                }
            // This follows the same error rule, applied to the gender field.
            4 -> (target as ProfileFormFragment)
                .let { b ->
                    o as String?
                    b.view!!.findViewById<EditText>(R.id.user_gender_et).error = o
                }
            // The cast is to non-null Boolean, so a null emission makes it throw.
            5 -> (target as RegisterVerificationFragment)
                .let { b ->
                    o as Boolean
                    // The flag is stored first, and the same value then enables or disables both
                    // the register button and the did_not_receive text.
                    b.isInitialized = o

                    b.view!!
                        .findViewById<ButtonWithProgressbarView>(R.id.register_btn).setViewEnabled(o)
                    b.view!!.findViewById<TextView>(R.id.did_not_receive).isEnabled = o
                }
            // Save is enabled when the emitted SMS choice or the current email choice differs from
            // the saved user's values. For example, with a saved user whose sms is true and email
            // is false, an emission of false enables it. When user is null, the ?. chains yield
            // null, so any non-null choice counts as a change.
            6 -> (target as CityconProfilePermissionsViewModel)
                .let { b ->
                    o as Boolean?

                    b.saveBtnEnabled.value =
                        (o != b.user.value?.smsSendingAccepted || b.emailSendingAccepted.value != b.user.value?.emailSendingAccepted)

                }
            7 -> (target as MarketingPermissionsViewModel)
                .let { b ->
                    o as Boolean
                    // The date is visible only when the emission is true and the saved user has
                    // both a non-null smsSendingAcceptedDate and smsSendingAccepted equal to true.
                    // A null user gives false.
                    b.smsSendingAcceptedDateVisible.value =
                        (o && b.user.value?.smsSendingAcceptedDate != null && b.user.value?.smsSendingAccepted == true)
                }
            8 -> (target as ProfileFormViewModel)
                .let { b ->
                    o as Boolean?
                    b.profileDataCompleted.value = b.acceptTermsIfAllChecked(o!!, b.termsAndConditions.value!!, b.ageCheck.value!!)
                }
            // A null list is ignored entirely, so nothing on the screen changes.
            9 -> (target as CityconLatestFragment)
                .let { b ->
                    @Suppress("UNCHECKED_CAST")
                    (o as List<Event>?)?.let {
                        // One Intent to EventDetailsView is shared by every click listener created
                        // for this emission.
                        val listEvent = Intent(b.activity, EventDetailsView::class.java)
                        // The when below handles sizes 2 and 1 explicitly, and any other size,
                        // including 0, takes the else branch.
                        val latestEvents = EventsHelpers.getTopNPriorityEvents(it, 2)
                        // The fetched flag and the latest items are written to the binding before
                        // any stub is inflated.
                        b.eventsDataFetched = true
                        // A fresh list is built on every emission, so items from an earlier event
                        // list never linger.
                        //add the top priority events as latest items
                        b.latestItemList = latestEvents.map { event -> event.toLatestItem() }
                        b.latestEvents.latestItems = b.latestItemList
                        b.viewDataBinding.eventsDataFetched = b.eventsDataFetched
                        b.viewDataBinding.latestEvents = b.latestEvents

                        // The size of the selected list decides how many event rows are inflated
                        // and wired, or whether the empty message is shown.
                        when (latestEvents.size) {
                            2 -> {
                                // A ViewStub can be inflated only once, after which it leaves the
                                // hierarchy and findViewById no longer finds it. This check makes
                                // later emissions skip inflate and reuse the already inflated
                                // layout looked up by firstEventStub.
                                if (b.view!!
                                        .findViewById<ViewStub>(com.bratanor.lannorio.R.id.firstEventViewStub) != null &&
                                    b.view!!
                                        .findViewById<ViewStub>(com.bratanor.lannorio.R.id.firstEventViewStub).parent != null
                                ) {
                                    b.view!!
                                        .findViewById<ViewStub>(com.bratanor.lannorio.R.id.firstEventViewStub).inflate()
                                }

                                val firstEventStub = b.requireView().findViewById<RelativeLayout>(com.bratanor.lannorio.R.id.firstEventStub)
                                // The last argument is 1 here and 2 for the second row, while the
                                // single-event branch passes 0 for this same row. How each number
                                // maps into latestEvents is decided inside
                                // EventIntentClickListener.
                                firstEventStub.setOnClickListener(
                                    EventIntentClickListener(
                                        listEvent,
                                        latestEvents,
                                        b,
                                        1
                                    )
                                )

                                // The same inflate-once guard is applied to the second stub.
                                if (b.view!!
                                        .findViewById<ViewStub>(com.bratanor.lannorio.R.id.secondEventViewStub) != null &&
                                    b.view!!
                                        .findViewById<ViewStub>(com.bratanor.lannorio.R.id.secondEventViewStub).parent != null
                                ) {
                                    b.view!!
                                        .findViewById<ViewStub>(com.bratanor.lannorio.R.id.secondEventViewStub).inflate()
                                }

                                val secondEventStub =
                                    b.requireView().findViewById<RelativeLayout>(com.bratanor.lannorio.R.id.secondEventStub)
                                secondEventStub.setOnClickListener(
                                    EventIntentClickListener(
                                        listEvent,
                                        latestEvents,
                                        b,
                                        2
                                    )
                                )
                            }
                            // With one event, only the first stub is inflated and wired, and the
                            // second stub is not touched.
                            1 -> {
                                if (b.view!!
                                        .findViewById<ViewStub>(com.bratanor.lannorio.R.id.firstEventViewStub) != null &&
                                    b.view!!
                                        .findViewById<ViewStub>(com.bratanor.lannorio.R.id.firstEventViewStub).parent != null
                                ) {
                                    b.view!!
                                        .findViewById<ViewStub>(com.bratanor.lannorio.R.id.firstEventViewStub).inflate()
                                }
                                val firstEventStub =
                                    b.requireView().findViewById<RelativeLayout>(com.bratanor.lannorio.R.id.firstEventStub)
                                firstEventStub.setOnClickListener(
                                    EventIntentClickListener(
                                        listEvent,
                                        latestEvents,
                                        b,
                                        0
                                    )
                                )
                            }
                            else -> {
                                // With no usable events, the progress container is hidden and the
                                // no-event text is shown. Rows inflated by an earlier emission are
                                // not changed here.
                                b.view!!
                                    .findViewById<RelativeLayout>(com.bratanor.lannorio.R.id.events_progress_container).visibility =
                                    View.GONE
                                b.view!!.findViewById<TextView>(com.bratanor.lannorio.R.id.no_event_view).visibility =
                                    View.VISIBLE
                            }
                        }
                    }
                }
            else -> (target as EventsView)
                .let { b ->
                    @Suppress("UNCHECKED_CAST")
                    (o as List<Event>?)?.let {
                        // The progress bar is hidden for any non-null list, empty or not, while a
                        // null emission leaves it as it was.
                        b.mProgressBar.visibility = View.GONE

                        if (it.isEmpty()) {
                            // An empty list puts EmptyViewFragment in content_frame with the empty
                            // text and hero drawable. Because replace is used, each emission swaps
                            // out whichever fragment an earlier emission placed there.
                            b.mFragmentManager.beginTransaction()
                                .replace(
                                    com.bratanor.hyperinutils.R.id.content_frame, EmptyViewFragment.newInstance(
                                        b.getString(com.bratanor.hyperinutils.R.string.events_view_empty_text),
                                        com.bratanor.hyperinutils.R.drawable.im_view_hero_6,
                                        false
                                    )
                                )
                                .commit()

                        } else {
                            // Convert the events to row view models
                            val eventsList = it.map { event -> event.toEventRowViewModel() }

                            // Add the fragment
                            b.mFragmentManager.beginTransaction()
                                .replace(com.bratanor.hyperinutils.R.id.content_frame, EventsFragment.newInstance(eventsList))
                                .commit()
                        }
                    }
                }
        }
    }
}
