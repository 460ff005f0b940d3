package com.bratanor.hyperinutils.data

import android.app.Application
import android.net.Uri
import com.bratanor.hyperinutils.interfaces.BratanorSettings
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An application with the server settings the URLs are built from.
 */
class SettingsApp : Application(), CommunicatorInterface {
    override fun getSettings() = object : BratanorSettings {
        override val BASE_URL = "http://localhost:1"
        override val PATH = "/api/"
        override val LEGACYPATH = "/legacy/"
        override val API_KEY = "key"
        override val SCID = "7"
    }
    /**
     * Only getSettings is reached here; calling a throwing member would fail the test.
     */
    override fun getShoppingCenterProxy() = throw UnsupportedOperationException()
    override fun getCommonCommunityUserProxyInterface() = null
    override fun getCityconCommunityProxy() = null
    override fun getMobileImagesHelper() = throw UnsupportedOperationException()
    override fun getChangeLanguageClass() = throw UnsupportedOperationException()
    override fun getGenericWebViewClass() = throw UnsupportedOperationException()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SettingsApp::class)
class DefaultBratanorURLTest {

    @Test
    fun urlsCarryTheSettingsAndTheFieldsAsked() {
        // @Config makes the test application a SettingsApp, so these are the settings the URLs
        // use.
        val url = DefaultBratanorURL(RuntimeEnvironment.getApplication())

        // Parsing with Uri checks each parameter on its own, so parameter order matters only in
        // the shoppingCenter prefix check.
        val store = Uri.parse(url.store(42L))
        assertEquals("/api/store", store.path)
        assertEquals("key", store.getQueryParameter("apikey"))
        assertEquals("4.4", store.getQueryParameter("apiVersion"))
        assertEquals("7", store.getQueryParameter("scid"))
        assertEquals("json", store.getQueryParameter("format"))
        assertEquals("42", store.getQueryParameter("storeid"))
        assertEquals(url.languageCode, store.getQueryParameter("lang"))
        assertTrue(store.getQueryParameter("fields")!!.split(",").containsAll(listOf("images", "opening_hours", "logo")))

        val feedback = Uri.parse(url.feedback())
        // Feedback URLs carry no lang parameter; getQueryParameter gives null for an absent one.
        assertEquals(null, feedback.getQueryParameter("lang"))
        // stores() asks for exactly these fields, in this order.
        assertEquals(listOf("images", "unformatted_opening_hours", "opening_hours", "contact", "description", "social_media", "lunch_menu", "logo"),
            Uri.parse(url.stores()).getQueryParameter("fields")!!.split(","))
        // The prefix fixes the parameter order, with lang last; its value is not checked.
        assertTrue(url.shoppingCenter().startsWith("http://localhost:1/api/scdata?apikey=key&apiVersion=4.4&scid=7&format=json&lang="))
    }
}
