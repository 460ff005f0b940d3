package com.bratanor.app

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.commonCommunity.activity.MobileBenefitDetailView
import com.bratanor.commonCommunity.activity.MobileBenefitsView
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import com.disegnator.robotocalendar.RobotoCalendarView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ContentServer
import java.time.Duration
import java.util.Calendar

/** K1-K5: a logged-in member's coupons, their calendar, redeem, deep link and drawer item. */
@RunWith(RobolectricTestRunner::class)
class CouponsTest {
    @Before
    fun setUp() = installHost()

    /**
     * K4, K3, K1 and K2 in one run from the start (the app's singletons outlive one test): the member is
     * stored as the login stores it, the deep link leads to the coupons, the offers page's coupons
     * entry opens them, the calendar filters a day, and a coupon is redeemed by a long press until it
     * is used up.
     */
    @Test
    fun memberFindsFiltersAndRedeemsCoupons() {
        // Stored before launch so the app starts with a logged-in member.
        UserRepository.getInstance(RuntimeEnvironment.getApplication()).save(User().apply {
            communityId = CouponsData.COMMUNITY_ID; userToken = CouponsData.USER_TOKEN; phoneNumber = "+358401234567"
            firstName = "Mia"; loggedIn = true
        })
        val home = launchToHome()
        // The logged-in state is awaited before the deep link, which leads to the coupons only for
        // a member.
        waitUntil { CommunityProxy.getInstance(home).isLoggedIn }

        val proxy = ShoppingCenterProxy.getInstance(home)
        // The deep link only asks for an activity to start; the assertion reads which one from the
        // shadow.
        proxy.deepLinkComponents.createTransaction("bratanor://mobile-benefits", home, proxy)!!.invoke()
        assertEquals(MobileBenefitsView::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        val view = home.openFromHome(R.string.citycon_menu_offers_text) { it.findViewById(R.id.coupons_list) } as MobileBenefitsView
        // Sorted titles, so the order of the list does not matter.
        waitUntil { titles(view) == listOf("Cinema ticket -20%", "Coffee for one euro") }
        // The coupons request must ask for the mobile channel.
        assertTrue(server.received("coupons").last().query.contains("channel=MOBILE"))
        view.mByDate.performClick()
        lateinit var calendar: RobotoCalendarView
        waitUntil { view.findViewById<RobotoCalendarView>(com.bratanor.commonCommunity.R.id.calendar)?.also { calendar = it } != null }
        // The calendar cell is picked by today's day-of-month number.
        cells(calendar).first { it.text == Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString() }.performClick()
        waitUntil { titles(view) == listOf("Cinema ticket -20%") } // today is excluded from the coffee coupon

        // After the filter the first coupon is the cinema ticket, the only one not excluded today.
        view.couponsListFragment!!.onViewClick(view.couponsListFragment!!.items.first { it is CouponEntity })
        val detail = start(view) as MobileBenefitDetailView
        waitUntil { detail.mCouponTitle.text == "Cinema ticket -20%" }
        detail.mRedeem.performClick()
        // One second is too short for the long press, so no redeem may be sent.
        press(detail.confirmRedeem, Duration.ofSeconds(1)) // released too early
        assertTrue(server.received("coupons/2/usage").none { it.body.contains("REDEEM") })
        // Three seconds completes the press and spends the member's single allowed use.
        press(detail.confirmRedeem, Duration.ofSeconds(3))
        waitUntil { CouponsData.coupons.redeemsLeft(2) == 0 && detail.canGoBack }
        waitUntil { server.received("coupons/2").isNotEmpty() } // refetched after the redeem

        // Another full press on the used-up coupon must show the max-use error dialog.
        press(detail.confirmRedeem, Duration.ofSeconds(3))
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(com.bratanor.hyperinutils.R.id.text)!!.text.toString()
        assertEquals(detail.getString(com.bratanor.hyperinutils.R.string.bratanor_network_coupon_error_response_max_use_reached), message)
    }

    private fun start(from: Activity): Activity {
        val next = shadowOf(from).nextStartedActivity
        // Builds and fully sets up the activity the previous one asked for, with its intent.
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    private fun titles(view: MobileBenefitsView) = view.couponsListFragment!!.items.filterIsInstance<CouponEntity>().map { it.title }.sorted()

    private fun press(view: View, time: Duration) {
        // Both events share one time stamp; only the looper's idle time sets how long the press
        // lasts.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // Advancing the main looper's clock runs delayed long-press work as if the time had
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(time)
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /**
     * Collects every TextView at any depth, in child order.
     */
    private fun cells(group: ViewGroup): List<TextView> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is ViewGroup -> cells(child)
            is TextView -> listOf(child)
            else -> emptyList()
        }
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { CouponsData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}
