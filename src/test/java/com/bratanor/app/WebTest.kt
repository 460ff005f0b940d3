package com.bratanor.app

import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.fragment.NoConnectionFragment
import com.bratanor.hyperinutils.fragment.WebFragment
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
import java.io.IOException
import java.net.URL

/** W1/W2 a drawer link opens the web screen on the stand-in's page, and the offline screen when the page is down. */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    /**
     * Runs before each test, so every test starts from the same host setup.
     */
    @Before
    fun setUp() = installHost()

    @Test
    fun linkOpensTheStandInsPageAndTheOfflineScreenWhenItIsDown() {
        val home = launchToHome()
        val web = home.openFromHome(R.string.citycon_menu_info_text, withText(WebData.LINK_TITLE))
        assertTrue(web is GenericWebViewActivity)
        val webView = web.webFragment().mWebView
        // The URL may not be loaded yet when the activity is returned; wait for it rather than
        // reading it at once.
        waitUntil { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("${server.baseUrl()}pages/news.html", shadowOf(webView).lastLoadedUrl)
        assertEquals(WebData.LINK_TITLE, web.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())
        // Robolectric's WebView fetches nothing, so the server records news.html only after load()
        // has made the request.
        load(webView)
        assertTrue(server.received("news.html").isNotEmpty())
        assertTrue(web.supportFragmentManager.findFragmentById(R.id.web_view) is WebFragment)

        // A fresh home screen, this time for the link whose page is down.
        val offline = launchToHome().openFromHome(R.string.citycon_menu_info_text, withText(WebData.OFFLINE_LINK_TITLE))
        // Read the WebFragment before load(): once the offline screen replaces it, webFragment()
        // fails its cast.
        val offlineView = offline.webFragment().mWebView
        waitUntil { shadowOf(offlineView).lastLoadedUrl != null }
        load(offlineView)
        // Waited for rather than asserted at once, so a fragment switch done later on the main
        // thread still passes.
        waitUntil { offline.supportFragmentManager.findFragmentById(R.id.web_view) is NoConnectionFragment }
    }

    companion object {
        /**
         * One server for the whole class, started before the first test and closed after the last.
         */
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
            // Removes the base URL property along with the server, so the next test class starts
            // without it.
            System.clearProperty("bratanor.base_url")
        }
    }
}

fun AppCompatActivity.webFragment() = supportFragmentManager.findFragmentById(R.id.web_view) as WebFragment

/** The page engine's part, which Robolectric's WebView leaves out: fetches the asked page and tells the client. */
fun load(webView: WebView) {
    val url = shadowOf(webView).lastLoadedUrl
    val client: WebViewClient = shadowOf(webView).webViewClient
    try {
        // The page is read in full before onPageStarted, so a failed fetch reports only the error
        // and never starts the page.
        URL(url).openStream().use { it.readBytes() }
        client.onPageStarted(webView, url, null)
        client.onPageFinished(webView, url)
    } catch (e: IOException) {
        // The four-argument overload is the deprecated one. Any IOException is reported as
        // ERROR_CONNECT.
        @Suppress("DEPRECATION")
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, e.message, url)
    }
}
