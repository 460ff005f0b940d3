package com.bratanor.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.bratanor.hyperinutils.activity.EventDetailsView
import com.bratanor.hyperinutils.activity.EventsView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ContentServer
import java.time.Duration

/** E1 the events list from the home screen's footer, with the Room cache; E2 an event's details. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {
    @Before
    fun setUp() {
        // The flag lives in the companion and outlasts a test, so each test starts with the server
        // answering.
        away = false
        installHost()
    }

    /** E1: the footer opens the list of the server's news; once the server is gone the stored events still show. */
    @Test
    fun eventsFooterListsTheNewsAndTheCacheOutlastsTheServer() {
        val listIntent = openEventsFromHome()
        val events = Robolectric.buildActivity(EventsView::class.java, listIntent).setup().get()
        // The list fills asynchronously; both titles must be there before the introductions are
        // checked.
        waitUntil { texts(events).containsAll(listOf("Children's day", "Winter market")) }
        assertTrue(texts(events).toString(), texts(events).containsAll(listOf("A day of games", "Local crafts in the main hall")))
        // Hidden once loading ends.
        assertEquals(View.GONE, events.mProgressBar.visibility)

        // From here every request gets 503.
        away = true
        val again = Robolectric.buildActivity(EventsView::class.java, listIntent).setup().get()
        // The failed refresh shows a dialog, and the list does not show the fetched rows.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(texts(again).contains("Children's day"))
        val stored = Robolectric.buildActivity(EventDetailsView::class.java,
            Intent(again, EventDetailsView::class.java).putExtra(EventDetailsView.EVENT_KEY, 12L)).setup().get()
        waitUntil { texts(stored).contains("Winter market") }
    }

    /** E2: tapping an event shows its title, date, heading and hero image, and its HTML text with the list. */
    @Test
    fun tappingAnEventShowsItsDetails() {
        val events = Robolectric.buildActivity(EventsView::class.java, openEventsFromHome()).setup().get()
        lateinit var row: TextView
        // Keeps the row view itself, which the click needs for its position.
        waitUntil { textViews(events).firstOrNull { it.text.toString() == "Children's day" }?.also { row = it } != null }
        val list = events.findViewById<android.widget.ListView>(android.R.id.list)!!
        // The id passed is 0; the asserted extra of 11 shows the event id comes from the row's
        // data, not this argument.
        list.performItemClick(row, list.getPositionForView(row), 0)
        val intent = shadowOf(events).nextStartedActivity
        assertEquals(11L, intent.getLongExtra(EventDetailsView.EVENT_KEY, -1))
        val details = Robolectric.buildActivity(EventDetailsView::class.java, intent).setup().get()
        waitUntil { texts(details).contains("Children's day") }
        // Picasso hands its results to the main thread in batches 200 ms apart, on the looper's clock.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); details.mProgressBar.visibility == View.GONE }
        // The publish date is shown day first with the time after a comma.
        assertTrue(texts(details).toString(), texts(details).containsAll(listOf("5.12.2026, 10:00", "Fun for the whole family")))
        val content = shadowOf(details.findViewById<WebView>(R.id.event_content)).lastLoadDataWithBaseURL.data
        assertTrue(content, content.contains("<ul><li>Face painting</li><li>Balloon animals</li></ul>"))
        val intro = shadowOf(details.findViewById<WebView>(R.id.event_introduction)).lastLoadDataWithBaseURL.data
        // The introduction is wrapped in a body element before loading.
        assertTrue(intro, intro.contains("<body><p>A day of games</p></body>"))
    }

    private fun openEventsFromHome(): Intent {
        val home = launchToHome()
        home.showPage(R.string.citycon_menu_latest_text).requireView().findViewById<View>(R.id.events_show_all)!!.performClick()
        return shadowOf(home).nextStartedActivity.also {
            assertEquals(EventsView::class.java.name, it.component!!.className)
        }
    }

    companion object {
        lateinit var server: ContentServer

        /** While set, the stand-in answers every request as a server that is gone would: unavailable. */
        @Volatile
        var away = false

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            // The 503 handler applies only while away is set.
            server = standIn { EventsData.serve(it).handle { if (away) ContentServer.Answer(503, "") else null } }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}

/** The text views shown in the activity's window. */
fun textViews(activity: Activity): List<TextView> {
    fun walk(view: View): List<TextView> = when {
        // A hidden view and its whole subtree are skipped, so only shown text is listed.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(activity.window.decorView)
}

/**
 * Trimmed, so padding around a text does not break equality checks.
 */
fun texts(activity: Activity): List<String> = textViews(activity).map { it.text.toString().trim() }
