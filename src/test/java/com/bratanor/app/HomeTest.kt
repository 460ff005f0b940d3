package com.bratanor.app

import android.app.TaskStackBuilder
import android.view.View
import android.widget.TextView
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.hyperinutils.fragment.StoresFragment
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.lannorio.fragment.CityconLatestFragment
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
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
import standin.ContentServer

/** N1: the menu-flavour home, its endless icon menu and the page the "visibleFragment" extra picks. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun setUp() = installHost()

    /** The start lands on the menu home showing the latest page; tapping an icon switches the page and the bar's title. */
    @Test
    fun launchLandsOnTheMenuHomeWhoseIconsSwitchThePage() {
        val home = launchToHome()
        // The start lands on the latest page in the content frame.
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.content_frame) is CityconLatestFragment)
        assertEquals(home.getString(R.string.citycon_menu_latest_text), home.findViewById<TextView>(R.id.toolbar_title)!!.text)
        // showPage returns the fragment it shows.
        assertTrue(home.showPage(R.string.citycon_menu_stores_text) is StoresFragment)
    }

    /** The community's welcome opens the home with visibleFragment=membership: the home shows the membership page, with the member's two coupon cards. */
    @Test
    fun membershipExtraShowsTheMembershipPage() {
        // Saved before the launch, so the membership page finds a logged-in member with the ids
        // CouponsData answers for.
        UserRepository.getInstance(RuntimeEnvironment.getApplication()).save(User().apply {
            communityId = CouponsData.COMMUNITY_ID; userToken = CouponsData.USER_TOKEN; loggedIn = true
        })
        val app = launchToHome()
        val stack = TaskStackBuilder.create(app)
        // Builds the stack the community's welcome ends with; its last intent opens the home with
        // the membership extra.
        CommunityProxy.getInstance(app).addStackAfterWelcomeToCommunity(stack, app)
        // The last intent is the top of the stack, the one the user lands on.
        val home = Robolectric.buildActivity(CityconMainView::class.java, stack.editIntentAt(stack.intentCount - 1)).setup().get()
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.content_frame) is CityconMyMembershipFragment }
        assertEquals(home.getString(R.string.citycon_menu_my_membership_text), home.findViewById<TextView>(R.id.toolbar_title)!!.text)
        // The coupon stubs appear only once the member's coupons have loaded.
        waitUntil { home.findViewById<View>(R.id.firstCouponStub) != null && home.findViewById<View>(R.id.secondCouponStub) != null }
    }

    companion object {
        lateinit var server: ContentServer

        // A centre with community features, whose menu has the membership page.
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
