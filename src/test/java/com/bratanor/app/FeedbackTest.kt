package com.bratanor.app

import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.RadioButton
import com.bratanor.hyperinutils.activity.FeedbackView
import com.bratanor.hyperinutils.activity.ThankYouView
import com.bratanor.hyperinutils.fragment.FeedbackEditFragment
import com.bratanor.hyperinutils.fragment.FeedbackSenderInfoFragment
import com.bratanor.hyperinutils.fragment.FeedbackSummaryFragment
import com.bratanor.hyperinutils.fragment.SelectFeedbackTypeFragment
import com.bratanor.hyperinutils.fragment.SelectStoreFragment
import com.bratanor.hyperinutils.models.FeedbackCategory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentServer
import java.net.URLDecoder
import java.time.Duration

/** F1 the feedback wizard, from the home's info page entry to the thank-you screen, which closes after 3 s. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Before
    fun setUp() = installHost()

    /** Store, type, text, sender (an invalid e-mail first, which shows the field's error and stays), summary, send. */
    @Test
    fun wizardSendsFeedbackToStoreAndThanks() {
        val home = launchToHome()
        val wizard = home.openFromHome(R.string.citycon_menu_info_text, withText(home.getString(R.string.citycon_info_feedback))) as FeedbackView

        val selectStore = wizard.step<SelectStoreFragment> { it.nextMenuItem != null }
        assertFalse(selectStore.nextMenuItem.isEnabled)
        selectStore.privacyPolicySwitch.performClick()
        selectStore.storeRadioGroup.findViewWithTag<RadioButton>(wizard.stores.first { it.id == 7L }).performClick()
        wizard.next(selectStore.nextMenuItem)

        val selectType = wizard.step<SelectFeedbackTypeFragment> { it.nextMenuItem != null }
        assertFalse(selectType.nextMenuItem.isEnabled)
        val list = selectType.listView
        list.performItemClick(list.getChildAt(2), 2, list.adapter.getItemId(2))
        wizard.next(selectType.nextMenuItem)

        val edit = wizard.step<FeedbackEditFragment> { it.nextMenuItem != null }
        edit.feedbackEditText.setText("The coffee was cold")
        wizard.next(edit.nextMenuItem)

        val sender = wizard.step<FeedbackSenderInfoFragment> { it.nextMenuItem != null }
        sender.nameEdit.text = "Maija Meikäläinen"
        sender.emailEdit.text = "maija@example"
        wizard.next(sender.nextMenuItem)
        assertEquals(View.VISIBLE, sender.emailWarning.visibility)
        assertEquals(wizard.getString(R.string.feedback_field_error), sender.emailWarning.text.toString())
        assertEquals(View.GONE, sender.nameWarning.visibility)
        assertTrue(wizard.currentStep() is FeedbackSenderInfoFragment)
        sender.emailEdit.text = "maija@example.com"
        wizard.next(sender.nextMenuItem)

        val summary = wizard.step<FeedbackSummaryFragment>()
        assertEquals("Cafe Aroma", summary.toText.text.toString())
        summary.sendButton.performClick()
        waitUntil { wizard.isFinishing }
        val sent = server.received("feedback").single()
        assertEquals("POST", sent.method)
        val form = URLDecoder.decode(sent.body, "UTF-8").split("&")
        listOf("name=Maija Meikäläinen", "emailAddress=maija@example.com", "feedback=The coffee was cold", "recipient=7",
            "categories=${FeedbackCategory.values()[1].name}")
            .forEach { assertTrue(form.toString(), it in form) }
        val thanks = shadowOf(wizard).nextStartedActivity
        assertEquals(ThankYouView::class.java.name, thanks.component!!.className)
        val thankYou = Robolectric.buildActivity(ThankYouView::class.java, thanks).setup().get()
        assertEquals(wizard.getString(R.string.feedback_view_thank_you), thankYou.titleView.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(thankYou.isFinishing)
    }

    /** The wizard rebuilt by the system (a rotation) at each step keeps its stores, step and what was entered. */
    @Test
    fun wizardRebuiltAtEachStepKeepsItsEntries() {
        launchToHome()
        val controller = Robolectric.buildActivity(FeedbackView::class.java).setup()
        var wizard = controller.get()
        val selectStore = wizard.step<SelectStoreFragment> { it.nextMenuItem != null }
        selectStore.privacyPolicySwitch.performClick()
        selectStore.storeRadioGroup.findViewWithTag<RadioButton>(wizard.stores.first { it.id == 7L }).performClick()
        wizard = controller.recreate().get()
        wizard.next(wizard.step<SelectStoreFragment> { it.nextMenuItem != null }.nextMenuItem)
        val list = wizard.step<SelectFeedbackTypeFragment> { it.nextMenuItem != null }.listView
        list.performItemClick(list.getChildAt(2), 2, list.adapter.getItemId(2))
        wizard = controller.recreate().get()
        wizard.next(wizard.step<SelectFeedbackTypeFragment> { it.nextMenuItem != null }.nextMenuItem)
        wizard.step<FeedbackEditFragment> { it.nextMenuItem != null }.feedbackEditText.setText("The coffee was cold")
        wizard = controller.recreate().get()
        wizard.next(wizard.step<FeedbackEditFragment> { it.nextMenuItem != null }.nextMenuItem)
        val sender = wizard.step<FeedbackSenderInfoFragment> { it.nextMenuItem != null }
        sender.nameEdit.text = "Maija"
        sender.emailEdit.text = "maija@example.com"
        wizard = controller.recreate().get()
        wizard.next(wizard.step<FeedbackSenderInfoFragment> { it.nextMenuItem != null }.nextMenuItem)
        wizard.step<FeedbackSummaryFragment>()
        wizard = controller.recreate().get()
        val summary = wizard.step<FeedbackSummaryFragment>()
        assertEquals("Cafe Aroma", summary.toText.text.toString())
        assertEquals("The coffee was cold", summary.feedbackText.text.toString())
    }

    private fun FeedbackView.currentStep() = supportFragmentManager.findFragmentById(R.id.content_frame)

    /** Waits for the step to show and for what [ready] needs of it (its options menu). */
    private inline fun <reified T> FeedbackView.step(crossinline ready: (T) -> Boolean = { true }): T {
        waitUntil { (currentStep() as? T)?.let(ready) == true }
        return currentStep() as T
    }

    /** Taps the toolbar's Next, which must be enabled. */
    private fun FeedbackView.next(item: android.view.MenuItem) {
        assertTrue(item.isEnabled)
        onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { FeedbackData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}
