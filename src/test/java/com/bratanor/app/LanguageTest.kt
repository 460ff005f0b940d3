package com.bratanor.app

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.LocaleList
import android.os.Looper
import com.bratanor.app.activity.MainView
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ContentServer
import java.util.Locale

/** S5 the drawer's language items, S6 the system locale change. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Before
    fun setUp() = installHost()

    @Test
    fun choosingALanguageInTheDrawerShowsTheHomeInIt() {
        val home = openDrawer()
        // Recording starts before the click, so the recreated MainView is caught when it resumes.
        val resumed = resumedActivities()
        // Counted before the switch, so only the loads after it are checked for lang=fi.
        val centreLoads = server.received("scdata").size
        clickMenuItem(home, "Suomi")
        // A language change recreates the screen: a new MainView instance resumes, not home.
        waitUntil { resumed.any { it is MainView && it !== home } }
        // last takes the newest MainView if more than one resumed.
        val recreated = resumed.last { it is MainView } as MainView
        // "Kaupat" is the Finnish label expected on the first home button.
        assertEquals("Kaupat", recreated.firstMainButton.labelView.text.toString())
        assertTrue(server.received("scdata").drop(centreLoads).any { it.query.contains("lang=fi") })
    }

    @Test
    fun localeBroadcastStoresTheNewLocaleAndRecreatesTheChannels() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Channels are deleted first, so the non-empty check below shows the broadcast recreated
        // them.
        notifications.notificationChannels.forEach { notifications.deleteNotificationChannel(it.id) }
        val before = LocaleList.getDefault()
        try {
            // The default locale is process-wide. finally restores it so later tests keep theirs.
            LocaleList.setDefault(LocaleList(Locale("sv", "SE")))
            app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
            // The broadcast is delivered on the main looper, so it has run only after idle.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Locale("sv", "SE"), BratanorLanguageHelper.getMostCompatibleSystemLocale(app))
            assertTrue(notifications.notificationChannels.isNotEmpty())
        } finally {
            LocaleList.setDefault(before)
        }
    }

    companion object {
        lateinit var server: ContentServer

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

/** The activities that the app resumes from now on, newest last (a recreate makes a new instance). */
fun resumedActivities(): List<Activity> = mutableListOf<Activity>().also { resumed ->
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        // Only resumes are recorded, and the callback stays registered for the rest of the run.
        override fun onActivityResumed(activity: Activity) { resumed += activity }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}
