package com.bratanor.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.BecomeOneOfUsActivity
import com.bratanor.citycon.community.activity.CityconThankYouView
import com.bratanor.citycon.community.activity.MarketingPermissionsActivity
import com.bratanor.citycon.community.activity.MyMembership
import com.bratanor.user.db.UserDatabase
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import standin.ContentServer
import java.time.Duration

/** C1-C3: joining the community from its intro, the wizard's steps and PIN, then the marketing permissions. */
@RunWith(RobolectricTestRunner::class)
class JoinTest {
    @Before
    fun setUp() = installHost()

    /**
     * C1, C2 and C3 in one run from the start (the app's singletons outlive one test): a taken e-mail
     * is refused, a new one goes on through the profile form, terms and phone confirm to the sign-up,
     * the PIN the stand-in sent logs the new member in, and the chosen permissions are saved.
     */
    @Test
    fun newMemberJoinsVerifiesAndChoosesPermissions() {
        val home = launchToHome()
        val intro = Robolectric.buildActivity(CommunityProxy.getInstance(home).loginIntroActivity as Class<Activity>,
            Intent()).setup().get()
        intro.findViewById<View>(R.id.join)!!.performClick()
        val join = start(intro) as BecomeOneOfUsActivity
        join.findViewById<EditText>(R.id.email)!!.setText(JoinData.TAKEN_EMAIL)
        join.findViewById<EditText>(R.id.phone)!!.setText(PHONE)
        join.findViewById<View>(R.id.submitButtom)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(join.getString(R.string.common_community_email_used_error), dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(shadowOf(join).nextStartedActivity == null)

        join.findViewById<EditText>(R.id.email)!!.setText(EMAIL)
        join.findViewById<View>(R.id.submitButtom)!!.performClick()
        lateinit var next: Intent
        waitUntil { shadowOf(join).nextStartedActivity?.also { next = it } != null }
        val wizardController = Robolectric.buildActivity(MyMembership::class.java, next).setup()
        var wizard = wizardController.get()

        wizard.findViewById<EditText>(R.id.firstname)!!.setText("Leo")
        wizard.findViewById<EditText>(R.id.lastname)!!.setText("Virta")
        wizard.findViewById<View>(R.id.user_gender_et)!!.performClick()
        pick(1)
        wizard.findViewById<View>(R.id.birth_year_et)!!.performClick()
        pick(30) // the newest year first
        assertEquals("Male", wizard.findViewById<EditText>(R.id.user_gender_et)!!.text.toString())
        wizard.findViewById<EditText>(R.id.zipcode)!!.setText("00100")
        wizard.findViewById<View>(R.id.next_btn)!!.performClick()
        idle()
        waitUntil { wizard.findViewById<View>(R.id.register_btn) != null }
        for (box in listOf(R.id.terms_of_service_edit, R.id.privacy_policy_edit, R.id.age_check_edit)) {
            wizard.findViewById<CheckBox>(box)!!.performClick()
        }
        waitUntil { server.received("consent-documents").isNotEmpty() }
        wizard.findViewById<View>(R.id.register_btn)!!.performClick()
        idle()

        waitUntil { wizard.findViewById<View>(R.id.continue_btn) != null }
        // The phone step, rebuilt by the system (a rotation), still has the member to sign up.
        wizard = wizardController.recreate().get()
        idle()
        wizard.findViewById<View>(R.id.continue_btn)!!.performClick()
        waitUntil { JoinData.login.sms(PHONE) != null }
        val joined = JoinData.users.find("emailAddress", EMAIL)!!
        assertTrue(server.received("communityuser").last().body.contains("termsOfServiceAccepted=true"))
        assertEquals("Virta", joined.get("lastName").asString)
        // With a PIN sent within the hour, the join screen goes straight to the PIN step.
        val again = Robolectric.buildActivity(BecomeOneOfUsActivity::class.java).setup().get()
        val pending = shadowOf(again).nextStartedActivity
        assertTrue(pending.getBooleanExtra(BecomeOneOfUsActivity.REGISTRATION_CONFIRMATION_PENDING, false))
        // That PIN step sends no new code, also when the system rebuilds it.
        val codesSent = server.received("verificationrequest").size
        Robolectric.buildActivity(MyMembership::class.java, pending).setup().recreate()
        idle()
        assertEquals(codesSent, server.received("verificationrequest").size)

        wizard.findViewById<EditText>(R.id.code)!!.setText(JoinData.login.sms(PHONE))
        wizard.findViewById<View>(R.id.register_btn)!!.performClick()
        waitUntil { storedUser()?.loggedIn == true }
        assertEquals(joined.get("userToken").asString, storedUser()!!.userToken)

        waitUntil { shadowOf(wizard).nextStartedActivity?.also { next = it } != null }
        val permissions = Robolectric.buildActivity(MarketingPermissionsActivity::class.java, next).setup().get()
        permissions.findViewById<View>(R.id.sms_switch)!!.performClick()
        permissions.findViewById<View>(R.id.continue_btn)!!.performClick()
        waitUntil { joined.get("smsSendingAccepted")?.asBoolean == true }
        assertTrue(server.received("editcommunityuser").last().body.contains("smsSendingAccepted=true"))

        val thanks = start(permissions) as CityconThankYouView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(thanks.isFinishing)
    }

    private fun start(from: Activity): Activity {
        val next = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    private fun dialogText() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.bratanor.hyperinutils.R.id.text)!!.text.toString()

    /** Turns the picker dialog's wheel to the index and takes it. */
    private fun pick(index: Int) {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        picker(dialog.window!!.decorView)!!.value = index
        dialog.findViewById<View>(com.bratanor.hyperinutils.R.id.positive)!!.performClick()
        idle()
    }

    private fun picker(view: View): NumberPicker? = when (view) {
        is NumberPicker -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { picker(view.getChildAt(it)) }
        else -> null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun storedUser() = runBlocking {
        UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().getSynchronousUser()
    }

    companion object {
        const val EMAIL = "leo@example.com"
        const val PHONE = "+358409876543"
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { JoinData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}
