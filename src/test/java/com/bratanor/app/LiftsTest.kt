package com.bratanor.app

import android.content.Intent
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.bratanor.hyperinutils.activity.MobileLiftView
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

/** S9 the promo pop-up ("lift") the stand-in lists. */
@RunWith(RobolectricTestRunner::class)
class LiftsTest {
    @Before
    fun setUp() = installHost()

    @Test
    fun liftPopsUpOnceAndNotAgainWithinItsInterval() {
        val home = launchToHome()
        lateinit var lift: Intent
        // Started intents are drained until the lift's intent appears. Any other started screens
        // are dropped.
        waitUntil { liftsStarted(home).firstOrNull()?.also { lift = it } != null }
        // Built by hand because Robolectric records the start but does not run it.
        val view = Robolectric.buildActivity(MobileLiftView::class.java, lift).setup().get()
        assertTrue(findText(view.window.decorView, WebData.LIFT_TITLE))

        // Back on the home screen: the lifts are asked again, and the same lift stays away for its 24 hours.
        val shown = home.mobileSpecificContents
        // Pausing and resuming home makes it ask for the lifts again, as returning from the pop-up
        // would.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)
        // A new mobileSpecificContents object means the fresh lifts answer has been handled.
        waitUntil { home.mobileSpecificContents !== shown }
        // The queue was drained earlier, so any lift intent here would come from the resume.
        assertEquals(0, liftsStarted(home).size)
    }

    /**
     * generateSequence stops at the first null, so this empties the queue of started intents.
     */
    private fun liftsStarted(home: android.app.Activity) = generateSequence { shadowOf(home).nextStartedActivity }
        .filter { it.component?.className == MobileLiftView::class.java.name }.toList()

    private fun findText(view: android.view.View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { findText(view.getChildAt(it), text) }
        else -> false
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { WebData.serveLifts(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}
