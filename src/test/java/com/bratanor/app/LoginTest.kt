package com.bratanor.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bratanor.citycon.community.activity.CityconThankYouView
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.login.fragment.CityconLoginRequestFragment
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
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
import org.robolectric.shadows.ShadowDialog
import standin.ContentServer

/** U1 login by phone number and the PIN sent by SMS, from the app's login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() = installHost()

    @Test
    fun loginWithTheSentPinLandsLoggedIn() {
        val home = launchToHome()
        val loginClass = (home.application as CommunicatorInterface).shoppingCenterProxy.loginActivity
        val login = Robolectric.buildActivity(loginClass, Intent(home, loginClass)).setup().get()
        login.findViewById<EditText>(R.id.phone)!!.setText(UserData.PHONE)
        login.findViewById<View>(R.id.continue_btn)!!.performClick()
        waitUntil { UserData.login.sms(UserData.PHONE) != null && login.findViewById<EditText>(R.id.code) != null }
        val pin = UserData.login.sms(UserData.PHONE)!!

        // A wrong PIN shows the verification error.
        login.findViewById<EditText>(R.id.code)!!.setText(if (pin == "0000") "1111" else "0000")
        login.findViewById<View>(R.id.ok_btn)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals(login.getString(R.string.common_user_verification_error_title),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title)!!.text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        login.findViewById<EditText>(R.id.code)!!.setText(pin)
        login.findViewById<View>(R.id.ok_btn)!!.performClick()
        var stored: User? = null
        UserRepository.getInstance(login).user.observeForever { stored = it }
        waitUntil { stored?.loggedIn == true }
        assertEquals("Anna", stored!!.firstName)
        assertTrue(server.received("editcommunityuser").last().body.contains("userToken=t1"))
        assertEquals(CityconThankYouView::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    /** A turn of the device during a personnel login keeps one request screen, still asking for the personnel id. */
    @Test
    fun rebuiltPersonnelLoginKeepsOneRequestScreenForPersonnel() {
        val home = launchToHome()
        val loginClass = (home.application as CommunicatorInterface).shoppingCenterProxy.loginActivity
        val login = Robolectric.buildActivity(loginClass, Intent(home, loginClass).putExtra("for personnel", true))
            .setup().recreate().get() as FragmentActivity
        shadowOf(Looper.getMainLooper()).idle()
        val request = login.supportFragmentManager.fragments.filterIsInstance<CityconLoginRequestFragment>().single()
        assertEquals(login.getString(R.string.citycon_login_personnel_request_id_description),
            request.requireView().findViewById<TextView>(R.id.description)!!.text.toString())
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { UserData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() = server.close()
    }
}
