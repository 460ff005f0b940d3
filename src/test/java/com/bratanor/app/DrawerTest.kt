package com.bratanor.app

import android.os.Looper
import android.widget.Button
import android.widget.Spinner
import androidx.core.view.GravityCompat
import com.bratanor.app.activity.MainView
import com.bratanor.app.fragment.DrawerMenuFragment
import com.bratanor.hyperinutils.DrawerListItem
import com.bratanor.hyperinutils.activity.StoresView
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import com.bratanor.hyperinutils.testing.TestingEnvironmentSetupActivity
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
import java.time.Duration

/** S3 the drawer menu of the home screen, S7 the test-environment picker of dev builds. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @Before
    fun setUp() = installHost()

    @Test
    fun drawerListsTheMenuAndOpensTheStores() {
        val home = openDrawer()
        // The drawer's rows in order, so a moved entry fails as surely as a renamed one.
        val texts = menuTexts(home.drawerMenuFragment!!)
        assertEquals(listOf("Opening hours", "Stores", "Offers", "Events", "Lunch", "Map", "Follow us", "Feedback", "Facebook",
            "Instagram", "Newsletter", "LANGUAGES", "English", "Suomi", "Svenska"), texts)
        clickMenuItem(home, "Stores")
        // Robolectric records the started intent without launching it, so only the target class is
        // checked.
        assertEquals(StoresView::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** A dev build's launcher opens the picker; the release build (this one) never does. */
    @Test
    fun chosenEnvironmentIsSaved() {
        val picker = Robolectric.buildActivity(TestingEnvironmentSetupActivity::class.java).setup().get()
        val spinner = picker.findViewById<Spinner>(R.id.spinner)!!
        // The spinner is enabled once the environment list has loaded; reading items before that
        // would miss Staging and QA.
        waitUntil { spinner.isEnabled }
        assertEquals(listOf("Default", "Staging", "QA"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        spinner.setSelection(1)
        // Lets the posted selection callback run before Save reads the choice.
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<Button>(R.id.save)!!.performClick()
        // Staging's base url from DrawerData.
        assertEquals("https://staging.test/", BratanorTestingFramework.BASE_URL(picker.applicationContext))
        assertTrue(picker.isFinishing)
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { DrawerData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
            System.clearProperty("bratanor.environments_url")
        }
    }
}

/** From the start to the former home screen, whose toolbar button opens the drawer. */
fun openDrawer(): MainView {
    val home = openMainView()
    shadowOf(home).clickMenuItem(R.id.toggle_drawer)
    // The drawer slides as frames are drawn; Robolectric draws none, so the slide is stepped here.
    waitUntil {
        // Advances the drawer's scroller by hand, one step per wait round.
        home.drawerLayout.computeScroll()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // The drawer is attached at the end edge.
        home.drawerLayout.isDrawerOpen(GravityCompat.END)
    }
    return home
}

/**
 * Every adapter item must be a DrawerListItem, or the cast throws.
 */
fun menuTexts(drawer: DrawerMenuFragment): List<String> =
    (0 until drawer.listView.adapter.count).map { (drawer.listView.adapter.getItem(it) as DrawerListItem).text }

fun clickMenuItem(home: MainView, text: String) {
    val drawer = home.drawerMenuFragment!!
    // The text must be in the menu; indexOf gives -1 otherwise.
    val position = menuTexts(drawer).indexOf(text)
    // The click needs the row view itself; the id passed is simply the position.
    drawer.listView.performItemClick(drawer.listView.adapter.getView(position, null, drawer.listView), position, position.toLong())
}
