package com.bratanor.user

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bratanor.commonuser.R
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** U3: a session the server no longer accepts logs the user out, with a dialog that leads home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserTestApp::class)
class ForcedLogoutTest {

    @Before
    fun setUp() = resetSingletons()

    @Test
    fun expiredUserIsToldAndRemoved() {
        val app = RuntimeEnvironment.getApplication() as UserTestApp
        UserTestApp.users.addUser("""{"communityId":"c6","userToken":"t6","stores":[],"consentDocumentsAccepted":[]}""").expire("c6")
        AppPreferences.getInstance(app).putString(AppPreferences.Keys.DEVICE_TOKEN.name, "device-6")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val repository = UserRepository.getInstance(app)
        var stored: User? = null
        repository.user.observeForever { stored = it }
        repository.save(User().apply { communityId = "c6"; userToken = "t6"; phoneNumber = "+358401234566"; loggedIn = true })
        waitFor { stored != null }

        // As the membership screens hand the sync's error to the proxy.
        repository.syncUser({ if (it is UserSessionExpiredError) app.userProxy.handleExpiredUserFailure(activity) })
        waitFor { stored == null && ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.bratanor_network_logout_expired_user_dialog_title),
            dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        assertTrue(UserTestApp.server.received("removetoken").any { it.query.contains("communityId=c6&token=device-6") })

        dialog.findViewById<Button>(R.id.positive)!!.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
