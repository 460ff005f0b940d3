package com.bratanor.hyperinutils.helpers

import android.app.Activity
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    /**
     * Robolectric records started activities without launching them, so a plain Activity is
     * enough.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val scheme = activity.getString(R.string.app_scheme)

    private fun open(link: String, helper: DefaultDeepLinkHelper = DefaultDeepLinkHelper, custom: Map<String, () -> Unit>? = null) =
        helper.createTransaction(link, activity, shoppingCenterProxy(), custom)

    /**
     * Every proxy method returns null, so a method with a primitive return type would throw
     * NullPointerException if called.
     */
    private fun shoppingCenterProxy() = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
        arrayOf(com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface::class.java)) { _, _, _ -> null }
            as com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

    @Test
    fun appLinksOpenTheirScreensAndWebLinksTheWebView() {
        // createTransaction returns the action without running it; the screen starts only on
        // invoke().
        open("$scheme://news")!!.invoke()
        assertEquals(EventsView::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        open("https://example.com/page")!!.invoke()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(GenericWebViewActivity::class.java.name, web.component!!.className)
        // Web links open the web view, with the whole link in the url extra.
        assertEquals("https://example.com/page", web.getStringExtra("url"))

        // Unknown hosts on the app scheme and other schemes give null, not a no-op action.
        assertNull(open("$scheme://unknown"))
        assertNull(open("other://news"))
        val custom = { }
        // A custom entry for the host is returned as the very same lambda.
        assertSame(custom, open("$scheme://offers", custom = mapOf("offers" to custom)))
    }
}
