package com.bratanor.app

import android.Manifest
import com.bratanor.app.activity.MainView
import com.squareup.picasso.PicassoProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ContentServer

/** S1's error path: with the server down at launch, the app falls back to the stored centre and still opens home. */
@RunWith(RobolectricTestRunner::class)
class StartErrorTest {
    @Test
    fun serverDownAtLaunchStillOpensHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.bratanor.app.com.squareup.picasso")
        val home = launchToHome()
        assertEquals(MainView::class.java, home.javaClass)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtStoppedServer() {
            val server = ContentServer.start()
            server.close()
            System.setProperty("bratanor.base_url", server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun clear() {
            System.clearProperty("bratanor.base_url")
        }
    }
}
