package com.bratanor.app

import com.bratanor.hyperinutils.activity.FacebookView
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

/** W3 the drawer's Facebook item opens the centre's page in the web screen. */
@RunWith(RobolectricTestRunner::class)
class SocialTest {
    @Before
    fun setUp() = installHost()

    @Test
    fun facebookItemOpensTheCentresPage() {
        // The Facebook entry is found by its visible text on the info page, as a user would find
        // it.
        val facebook = launchToHome().openFromHome(R.string.citycon_menu_info_text, withText(RuntimeEnvironment.getApplication().getString(R.string.citycon_info_facebook)))
        assertTrue(facebook is FacebookView)
        val webView = facebook.webFragment().mWebView
        // The page loads after setup, so the last loaded URL is null until the web view has been
        // asked to load it.
        waitUntil { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(facebook.getString(R.string.facebook_page_url), shadowOf(webView).lastLoadedUrl)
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
            // Cleared so later classes do not point the app at a closed server.
            System.clearProperty("bratanor.base_url")
        }
    }
}
