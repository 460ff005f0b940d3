package com.bratanor.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.bratanor.app.activity.MainView
import com.bratanor.app.activity.Splash
import com.bratanor.app.language.ChangeLanguageActivity
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.activity.StoresView
import com.bratanor.lannorio.activity.CityconMainView
import com.squareup.picasso.PicassoProvider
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
import standin.ContentServer
import java.time.Duration

/** S1 launch from a fresh install to the home screen, S2 the home screen's buttons and badges. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = installHost()

    /** S1 from a fresh install to the home screen, then S2 on the former home (the app's singletons outlive one test). */
    @Test
    fun launchReachesHomeWhoseButtonsAndBadgesWork() {
        // Runs the first launch before opening MainView, so the start data has already been
        // requested.
        val home = openMainView()
        assertTrue(server.received("scdata").isNotEmpty())
        // The badges fill from offercount 3 and newscount 2 of StartData once the answers arrive.
        waitUntil { home.secondMainButton.badgeView.text.toString() == "3" }
        assertEquals("2", home.footerButton1.badgeView.text.toString())
        home.firstMainButton.requireView().performClick()
        // nextStartedActivity removes the intent it returns, so the next check sees only the start
        // of the next click.
        assertEquals(StoresView::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.secondMainButton.requireView().performClick()
        assertEquals(OffersView::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    companion object {
        lateinit var server: ContentServer

        // Started before the application, whose settings read the address once.
        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn()
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}

/** The OS's part of an install: INTERNET is granted, and the manifest's providers are created. */
fun installHost() {
    // The app's requests need INTERNET, which a Robolectric application does not hold until it is
    // granted.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
    // The second argument is the provider's authority and has to match the one the manifest
    // declares.
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.bratanor.app.com.squareup.picasso")
}

/** Starts the content stand-in with the start data and what [serve] adds, and points the app's settings at it. */
fun standIn(serve: (ContentServer) -> ContentServer = { it }): ContentServer =
    serve(StartData.serve(ContentServer.start())).also { System.setProperty("bratanor.base_url", it.baseUrl()) }

/** Splash through the first-run language pick (on the first launch) to the activity it opens next. */
fun launchToHome(): CityconMainView {
    val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
    // Only the first launch picks; the stored choice outlives a test, as the app's singletons do.
    if (BratanorLanguageHelper.getStoredLanguage(splash) == null) {
        // Read before the plain list is drained below, so the later wait for a started activity
        // sees the home start, not the pick.
        val languagePick = shadowOf(splash).nextStartedActivityForResult
        shadowOf(splash).nextStartedActivity // the same start, in the plain list too
        assertEquals(ChangeLanguageActivity::class.java.name, languagePick.intent.component!!.className)
        val picker = Robolectric.buildActivity(ChangeLanguageActivity::class.java, languagePick.intent).setup().get()
        // Each language is a row as tall as its text: all three show together.
        waitUntil { picker.findViewById<RecyclerView>(R.id.language_selector)!!.childCount == 3 }
        picker.findViewById<TextView>(R.id.select_language_btn)!!.performClick()
        waitUntil { picker.isFinishing }
        // Robolectric does not deliver a finished activity's result; without this the splash would
        // never go on to the home.
        shadowOf(splash).receiveResult(languagePick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }
    lateinit var next: Intent
    // The intent is kept inside the condition because reading nextStartedActivity removes it from
    // the list.
    waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
    return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<CityconMainView>, next).setup().get()
}

/** The former home, which no code of the app opens: its drawer and footer jobs are started here directly. */
fun openMainView(): MainView {
    // Run first so the start data and the stored language are in place before MainView is built.
    launchToHome()
    return Robolectric.buildActivity(MainView::class.java).setup().get()
}

/** Taps the home's menu icon titled [page] (a string id), as a user does, and returns that page once it shows. */
fun CityconMainView.showPage(page: Int): Fragment {
    val title = getString(page)
    val menu = findViewById<RecyclerView>(R.id.menuItemsView)!!
    val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)!!
    // When the page already shows, its title matches and no icon is tapped.
    if (toolbarTitle.text != title) {
        // The endless strip shows a few icons at a time: it is swiped until the icon is on screen.
        var icon: View? = null
        waitUntil {
            icon = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { withText(title)(it) != null }
            // Half a width per try; if the icon never appears, the 15-second limit of waitUntil
            // ends the search.
            if (icon == null) menu.scrollBy(menu.width / 2, 0)
            icon != null
        }
        icon!!.performClick()
    }
    waitUntil {
        // Moves the clock 100 ms per try so delayed fragment transactions and animations run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        toolbarTitle.text == title && supportFragmentManager.findFragmentById(R.id.content_frame)?.isResumed == true
    }
    return supportFragmentManager.findFragmentById(R.id.content_frame)!!
}

/** Shows the home's [page], taps the entry that [entry] picks from it, and builds the activity that starts. */
fun CityconMainView.openFromHome(page: Int, entry: (View) -> View?): AppCompatActivity {
    val shown = showPage(page)
    lateinit var view: View
    waitUntil { shown.view?.let(entry)?.also { view = it } != null }
    // The matched view is often a text inside a row, so the tap goes to the nearest clickable
    // ancestor. The cast fails if none is clickable up to the root.
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    // Null if the tap started nothing, which then fails on the component.
    val next = shadowOf(this).nextStartedActivity
    return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<AppCompatActivity>, next).setup().get()
}

/** Picks the view showing [text] (a row of a list, say) from a page. */
fun withText(text: String): (View) -> View? = { view ->
    when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(text)(view.getChildAt(it)) }
        else -> null
    }
}

/** Runs the main looper until the condition holds (network answers arrive on background threads). */
fun waitUntil(condition: () -> Boolean) {
    // 15 seconds in all; each round runs the main looper's due tasks, then sleeps 20 ms so
    // background threads can post their answers.
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        // Checked only after the condition fails, so a condition that holds at once never idles
        // the looper.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
