package com.bratanor.app

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import com.bratanor.hyperinutils.models.MobileImage
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentServer
import java.time.Duration

/** S8 the banner image the stand-in lists is downloaded, indexed, and the home repaints with it. */
@RunWith(RobolectricTestRunner::class)
class ImagesTest {
    /**
     * Builds the host before each test, so every test starts from a fresh app.
     */
    @Before
    fun setUp() = installHost()

    @Test
    fun bannerIsTheImageTheStandInServed() {
        val home = launchToHome()
        // Volley hands out images after a short delay on the main thread, so the clock moves on too.
        // Each screen of the start asks for the images, so later downloads may still be rewriting the
        // file after the first broadcast: a half-written copy reads as blank or throws, so the file is
        // read again until a whole one decodes.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The path is read again on every pass, because a later download can replace the
            // banner file.
            val banner = home.mobileImagesHelper.getImagePath(MobileImage.ImageType.BANNER_IMAGE, R.drawable.im_main_primary).first!!
            // runCatching turns a throwing half-written file into a null pixel. A null bitmap also
            // gives null, and null never equals BANNER_COLOR.
            val pixel = runCatching { BitmapFactory.decodeFile(Uri.parse(banner).path!!)?.getPixel(2, 2) }.getOrNull()
            home.mobileImagesUpdated && pixel == WebData.BANNER_COLOR
        }
        // Confirms the banner was fetched from this server during the run.
        assertTrue(server.received("banner.png").isNotEmpty())
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { WebData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            // Clears the base URL so a later class does not reach this closed server.
            System.clearProperty("bratanor.base_url")
        }
    }
}
