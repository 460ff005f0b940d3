package com.bratanor.app

import com.bratanor.lannorio.activity.CityconMainView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ContentServer

/** S1's error path: with the server down at launch, the app falls back to the stored centre and still opens home. */
@RunWith(RobolectricTestRunner::class)
class StartErrorTest {
    @Test
    fun serverDownAtLaunchStillOpensHome() {
        installHost()
        val home = launchToHome()
        assertEquals(CityconMainView::class.java, home.javaClass)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtStoppedServer() {
            val server = ContentServer.start()
            server.close()
            // Set before any test builds the application, whose settings read the address once.
            System.setProperty("bratanor.base_url", server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun clear() {
            System.clearProperty("bratanor.base_url")
        }
    }
}
