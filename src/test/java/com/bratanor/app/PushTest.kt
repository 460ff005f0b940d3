package com.bratanor.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.bratanor.app.activity.Splash
import com.bratanor.app.service.FcmNotificationListenerService
import com.bratanor.citycon.community.activity.LoginWrapperActivity
import com.google.firebase.messaging.RemoteMessage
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
import java.net.URLDecoder

/** P1 push message to notification, P2 push-token registration, C12 the parking message; the OS calls the service. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Before
    fun setUp() = installHost()

    /**
     * Lazy, so the service is created on first use, after setUp has run installHost.
     */
    private val service by lazy { Robolectric.setupService(FcmNotificationListenerService::class.java) }

    private fun receive(data: Map<String, String>): Notification {
        service.onMessageReceived(RemoteMessage.Builder("centre@fcm.googleapis.com").setData(data).build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted.
        return shadowOf(manager).allNotifications.single()
    }

    @Test
    fun dataMessagePostsNotificationThatOpensSplash() {
        val notification = receive(PushData.news)
        assertEquals("Autumn sale", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Everything half price this weekend", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(Splash::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun newTokenReachesServerWithPlatform() {
        service.onNewToken("device-token-1")
        waitUntil { server.received("registertoken").isNotEmpty() }
        // The form body is URL-decoded and split into key=value pairs, so the order of the fields
        // is not checked.
        val form = URLDecoder.decode(server.received("registertoken").single().body, "UTF-8").split("&")
        assertTrue(form.toString(), "token=device-token-1" in form && "platform=ANDROID" in form)
    }

    @Test
    fun parkingMessageTellsWhenBenefitEnds() {
        val notification = receive(PushData.parking)
        // "%@" becomes the hour and minute of parkingBenefitEnds: 2026-12-14T18:30:00 gives
        // "18:30".
        assertEquals("Your parking benefit ends at 18:30", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LoginWrapperActivity::class.java.name, opens.component!!.className)
        // The wrapper is told by this flag that it was opened from a parking message.
        assertTrue(opens.getBooleanExtra("parking_notification", false))
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { PushData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}
