package com.bratanor.app

import android.widget.Button
import android.widget.TextView
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.DefaultCommonUserProxy
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ContentServer

/** U3: a session the server no longer accepts logs the user out, with a dialog that leads home. */
@RunWith(RobolectricTestRunner::class)
class ForcedLogoutTest {
    @Before
    fun setUp() = installHost()

    @Test
    fun expiredUserIsToldAndRemoved() {
        val home = launchToHome()
        // The device token is what the removetoken request must carry.
        AppPreferences.getInstance(home).putString(AppPreferences.Keys.DEVICE_TOKEN.name, "device-1")
        val repository = UserRepository.getInstance(home)
        val proxy = DefaultCommonUserProxy.getInstance(home).commonUserProxy
        // The proxy learns of the saved user asynchronously, hence the wait.
        repository.save(User().apply { communityId = "c1"; userToken = "t1"; phoneNumber = UserData.PHONE; loggedIn = true })
        waitUntil { proxy.isLoggedIn }

        UserData.users.expire("c1")
        // As the membership screens hand a sync's expired session to the user proxy.
        repository.syncUser({ if (it is UserSessionExpiredError) proxy.handleExpiredUserFailure(home) })
        // Both must happen: the logout itself and the dialog telling the user.
        waitUntil { !proxy.isLoggedIn && ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(home.getString(com.bratanor.commonuser.R.string.bratanor_network_logout_expired_user_dialog_title),
            dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        // The server-side token removal follows the logout asynchronously; its query names the
        // community and the device token.
        waitUntil { server.received("removetoken").isNotEmpty() }
        assertTrue(server.received("removetoken").last().query.contains("communityId=c1&token=device-1"))

        dialog.findViewById<Button>(R.id.positive)!!.performClick()
        // The dialog's positive button leads to the home screen.
        assertEquals(CityconMainView::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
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
