package com.bratanor.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.citycon.community.activity.LoginWrapperActivity
import com.bratanor.commonCommunity.activity.MobileBenefitsView
import com.bratanor.hyperinutils.activity.EventDetailsView
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.activity.LunchView
import com.bratanor.hyperinutils.activity.OfferDetailsView
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.lannorio.fragment.CityconEatFragment
import com.bratanor.lannorio.fragment.CityconInfoFragment
import com.bratanor.lannorio.fragment.CityconLatestFragment
import com.bratanor.lannorio.fragment.CityconMapFragment
import com.bratanor.lannorio.fragment.CityconOfferFragment
import com.bratanor.map.activity.MapView
import com.ms.square.android.expandabletextview.ExpandableTextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentServer
import java.time.Duration

/** N2-N6 the menu home's pages: Latest, Eat, Info, Offers (+ coupons entry) and Map. */
@RunWith(RobolectricTestRunner::class)
class MenuPagesTest {
    @Before
    fun setUp() = installHost()

    /** N2 the first page: two offers and two news that open their details, the news' show-all, the banner's news link. */
    @Test
    fun latestPageShowsOffersAndNewsAndItsLinksOpenThem() {
        val home = launchToHome()
        val latest = page<CityconLatestFragment>(home)
        // The cards fill in only after the offers and news load. The second card of each is the
        // last to appear.
        waitUntil { latest.view?.findViewById<View>(R.id.secondOfferStub) != null && latest.view?.findViewById<View>(R.id.secondEventStub) != null }
        // Offers are compared as a set, so their order is not checked; the news below is compared
        // as a list.
        val offers = setOf(title(latest, R.id.firstOfferStub), title(latest, R.id.secondOfferStub))
        assertEquals(setOf("Boots -30%", "Two for one"), offers)
        assertEquals(listOf("Children's day", "Winter market"), listOf(title(latest, R.id.firstEventStub), title(latest, R.id.secondEventStub)))
        latest.requireView().findViewById<View>(R.id.secondEventStub)!!.performClick()
        // The second news card carries event id 12.
        assertEquals(12L, started(home, EventDetailsView::class.java).getLongExtra("event", -1))
        latest.requireView().findViewById<View>(R.id.firstOfferStub)!!.performClick()
        started(home, OfferDetailsView::class.java)
        latest.requireView().findViewById<View>(R.id.events_show_all)!!.performClick()
        started(home, EventsView::class.java)
        // The banner the stand-in lists, once downloaded, links to the news.
        val banner = latest.requireView().findViewById<View>(R.id.banner_img)!!
        // Each check first advances the main looper by 100 ms, so delayed posts run while the test
        // waits.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); banner.hasOnClickListeners() }
        banner.performClick()
        started(home, EventsView::class.java)
    }

    /** N3 the restaurants among the stores, and the lunch link. */
    @Test
    fun eatPageListsTheRestaurantsAndOpensTheLunch() {
        val home = launchToHome()
        val eat = home.showPage(R.string.citycon_menu_eat_text) as CityconEatFragment
        waitUntil { StoresTest.shownStores(home).isNotEmpty() }
        // Only stores with fieldOfBusinessId 1 are shown: 21 and 23, not 22.
        assertEquals(listOf("Burger bar", "Pasta place"), StoresTest.shownStores(home))
        eat.requireView().findViewById<View>(R.id.lunch_list)!!.performClick()
        started(home, LunchView::class.java)
    }

    /** N4 the centre's description, its links, map, feedback, Facebook and Instagram; a link opens in the web view. */
    @Test
    fun infoPageListsTheCentreLinksWhichOpenInTheWebView() {
        val home = launchToHome()
        val info = home.showPage(R.string.citycon_menu_info_text) as CityconInfoFragment
        val text = info.requireView().findViewById<ExpandableTextView>(R.id.expand_text_view)!!.text.toString()
        assertEquals(home.getString(R.string.citycon_info_desc_text), text)
        val list = info.requireView().findViewById<RecyclerView>(R.id.infoItemsView)!!
        waitUntil { list.childCount > 0 }
        // Reads only the laid-out children, which holds all five items here.
        val items = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textView2)!!.text.toString() }
        assertEquals(listOf(MenuPagesData.LINK_TITLE, home.getString(R.string.menu_maps), home.getString(R.string.citycon_info_feedback),
            home.getString(R.string.citycon_info_facebook), home.getString(R.string.menu_instagram)), items)
        list.getChildAt(0).performClick()
        val link = started(home, GenericWebViewActivity::class.java)
        assertEquals(server.baseUrl() + "pages/news.html", link.getStringExtra("url"))
    }

    /** N5 the Latest page's offers "show all" opens the offers list; its coupons entry asks a visitor to log in. */
    @Test
    fun offersPageListsTheOffersAndItsCouponsEntryAsksToLogIn() {
        val home = launchToHome()
        page<CityconLatestFragment>(home).requireView().findViewById<View>(R.id.offers_show_all)!!.performClick()
        val offers = page<CityconOfferFragment>(home)
        // A missing view counts as an empty list, so the wait keeps going instead of throwing.
        waitUntil { offers.view?.findViewById<RecyclerView>(R.id.offer_list)?.childCount ?: 0 > 0 }
        val list = offers.requireView().findViewById<RecyclerView>(R.id.offer_list)!!
        assertEquals(listOf("Boots -30%", "Two for one"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.supporting_text)!!.text.toString() })
        offers.requireView().findViewById<View>(R.id.coupons_list)!!.performClick()
        val login = started(home, LoginWrapperActivity::class.java)
        // The coupons entry names MobileBenefitsView as the screen to open after login.
        assertEquals(MobileBenefitsView::class.java, login.getSerializableExtra("class"))
    }

    /** N6 the map page's button opens the floor map. */
    @Test
    fun mapPageOpensTheFloorMap() {
        val home = launchToHome()
        val map = home.showPage(R.string.citycon_menu_map_text) as CityconMapFragment
        map.requireView().findViewById<View>(R.id.map_btn)!!.performClick()
        started(home, MapView::class.java)
    }

    /** The page shown in the home's content frame, once it is [T] and resumed. */
    private inline fun <reified T : Fragment> page(home: CityconMainView): T {
        // The frame may still hold another page, so the wait needs both the type and the resumed
        // state.
        waitUntil { (home.supportFragmentManager.findFragmentById(R.id.content_frame) as? T)?.isResumed == true }
        return home.supportFragmentManager.findFragmentById(R.id.content_frame) as T
    }

    private fun title(page: Fragment, card: Int) =
        page.requireView().findViewById<View>(card)!!.findViewById<TextView>(R.id.latest_item_title)!!.text.toString()

    /**
     * Each call takes the next started intent off the queue, so calls check the starts in order.
     */
    private fun started(home: CityconMainView, screen: Class<*>): Intent =
        shadowOf(home).nextStartedActivity.also { assertEquals(screen.name, it.component!!.className) }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { MenuPagesData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}
