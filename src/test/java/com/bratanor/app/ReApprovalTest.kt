package com.bratanor.app

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bratanor.citycon.community.activity.CommunityIntroActivity
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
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
import org.robolectric.shadows.ShadowDialog
import standin.ContentServer
import java.time.Duration

/** U4: a user whose terms changed is sent to approve them again; approving reaches the server, cancelling logs out. */
@RunWith(RobolectricTestRunner::class)
class ReApprovalTest {
    @Before
    fun setUp() = installHost()

    /** The centre's terms are now [documentId]; the proxy sends the user to approve them. */
    private fun reApproval(home: Activity, documentId: Long, onApproved: () -> Unit): ReApprovalTermsOfServiceActivity {
        // The document URL is given under the language in use, so the terms screen has a page for
        // that language.
        val language = BratanorLanguageHelper.getLanguageInUse(home)
        UserData.users.documents("""[{"id":$documentId,"type":"MOBILE_LOYALTY_TERMS_AND_PRIVACY","urls":[{"lang":"$language","url":"https://example.com/terms"}]}]""")
        (home.application as CommunicatorInterface).commonCommunityUserProxyInterface!!.onUserDocumentNotApproval(home, onApproved)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ReApprovalTermsOfServiceActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ReApprovalTermsOfServiceActivity::class.java, intent).setup().get()
        // The terms text is filled in only once the document has loaded.
        waitUntil { activity.findViewById<TextView>(com.bratanor.commonuser.R.id.terms_of_service_first_t)!!.text.isNotEmpty() }
        return activity
    }

    @Test
    fun changedTermsAreApprovedOrTheUserLogsOut() {
        val home = launchToHome()
        val repository = UserRepository.getInstance(home)
        var stored: User? = null
        // Follows the stored user: it becomes null when the cancel path logs out.
        repository.user.observeForever { stored = it }
        repository.save(User().apply { communityId = "c1"; userToken = "t1"; phoneNumber = UserData.PHONE; loggedIn = true })
        waitUntil { stored != null }

        var retried = false
        val first = reApproval(home, 11) { retried = true }
        val continueButton = first.findViewById<Button>(R.id.continue_btn)!!
        // Continue stays disabled until the terms switch is on.
        assertFalse(continueButton.isEnabled)
        first.findViewById<SwitchCompat>(com.bratanor.commonuser.R.id.terms_of_service_first_s)!!.isChecked = true
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        // The server must hold exactly document 11 as approved for c1, and the callback must have
        // run.
        waitUntil { UserData.users.approved("c1") == setOf(11L) && retried }
        // Moves the clock on 2 s, so the screen's delayed finish runs before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(first.isFinishing)

        val second = reApproval(home, 12) { }
        second.findViewById<Button>(R.id.cancel_btn)!!.performClick()
        // Cancelling asks first; the dialog's cancel button carries out the logout.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.cancel)!!.performClick()
        waitUntil { stored == null }
        assertEquals(CommunityIntroActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        // Cancelling must not approve document 12, so the server still holds only 11.
        assertEquals(setOf(11L), UserData.users.approved("c1"))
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
