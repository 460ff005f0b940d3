package com.bratanor.app

import android.view.View
import com.bratanor.app.activity.MainView
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.activity.ExceptionalOpeningHoursWebView
import com.bratanor.hyperinutils.activity.OpeningHoursView
import com.bratanor.hyperinutils.fragment.WebFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentServer

/** H1 the opening hours from the home screen's hours entry, H2 the exceptional-hours web page. */
@RunWith(RobolectricTestRunner::class)
class HoursTest {
    @Before
    fun setUp() = installHost()

    /** H1: the centre's days and hours, the highlighted store's, and that store's exceptional day. */
    @Test
    fun hoursEntryShowsCentreStoreAndExceptionalHours() {
        val hours = openHoursFromHome()
        assertTrue(texts(hours).toString(), texts(hours).containsAll(listOf("Mon-Fri", "9 - 21", "Sat", "10 - 18:30",
            "Sun", "Closed", "Grocery Market", "Sun-Sat", "7 - 23")))
        // The heading shows twice, the centre's first and the store's last; last opens the store's
        // list.
        click(hours, "See exceptional opening hours", last = true)
        waitUntil { texts(hours).contains("Christmas Day") }
        assertTrue(texts(hours).toString(), texts(hours).containsAll(listOf("Grocery Market", "Fri 25.12.", "Closed")))
        // The store's exceptional hours come from their own request, by store id.
        assertTrue(server.received("store").any { it.query.contains("storeid=5") && it.query.contains("fields=opening_hours") })
    }

    /** H2: the centre's exceptional hours end with a link that opens the web screen on the centre's page. */
    @Test
    fun exceptionalHoursLinkOpensTheCentresPage() {
        val hours = openHoursFromHome()
        click(hours, "See exceptional opening hours", last = false)
        waitUntil { texts(hours).contains("Christmas Eve") }
        // The weekday is derived from the date.
        assertTrue(texts(hours).containsAll(listOf("Thu 24.12.", "9 - 14")))
        // The link follows the centre's exceptional days.
        click(hours, "See more information", last = false)
        val intent = shadowOf(hours).nextStartedActivity
        assertEquals(ExceptionalOpeningHoursWebView::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(ExceptionalOpeningHoursWebView::class.java, intent).setup().get()
        val web = shadowOf(page.supportFragmentManager.fragments.filterIsInstance<WebFragment>().single().mWebView)
        // The web view loads its page after the fragment is set up, not at once.
        waitUntil { web.lastLoadedUrl != null }
        assertEquals(HoursData.EXCEPTIONAL_HOURS_URL, web.lastLoadedUrl)
    }

    private fun openHoursFromHome(): OpeningHoursView {
        val home = openMainView()
        // The fourth footer opens lunch (isLunchVisible), so hours are entered from the drawer.
        val drawer = home.drawerMenuFragment!!.listView
        // The drawer fills asynchronously; the row must exist before its position is taken.
        waitUntil { (0 until drawer.adapter.count).any { (drawer.adapter.getItem(it) as DrawerListItem).text == "Opening hours" } }
        // No row view is passed; the position alone picks the item.
        drawer.performItemClick(null, (0 until drawer.adapter.count).first { (drawer.adapter.getItem(it) as DrawerListItem).text == "Opening hours" }, 0)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(OpeningHoursView::class.java.name, intent.component!!.className)
        // Waits for the highlighted store, so the centre's and the store's hours are both there.
        return Robolectric.buildActivity(OpeningHoursView::class.java, intent).setup().get().also { hours ->
            waitUntil { texts(hours).contains("Grocery Market") }
        }
    }

    /** Clicks the list row that shows the text (the first or last such row). */
    private fun click(activity: android.app.Activity, text: String, last: Boolean) {
        // The text must match exactly; the rows are not trimmed here.
        val rows = textViews(activity).filter { it.text.toString() == text }
        (if (last) rows.last() else rows.first()).let { (it.parent as View).performClick() }
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { HoursData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}
