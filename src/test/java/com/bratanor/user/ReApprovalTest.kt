package com.bratanor.user

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bratanor.commonuser.R
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.models.Options
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

/** U4: a user whose terms changed approves them again, or logs out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserTestApp::class)
class ReApprovalTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var stored: User? = null

    @Before
    fun setUp() {
        resetSingletons()
        DefaultBratanorActivity.mShoppingCenter = ShoppingCenter().apply {
            options = Options().apply { isCommunityFeaturesEnabled = true; ageLimit = 18 }
        }
    }

    /** A logged-in user who has not approved the centre's current terms, on the re-approval screen. */
    private fun openWithChangedTerms(communityId: String): ReApprovalTermsOfServiceActivity {
        val language = BratanorLanguageHelper.getLanguageInUse(app)
        UserTestApp.users.addUser("""{"communityId":"$communityId","userToken":"t","stores":[],"consentDocumentsAccepted":[]}""")
            .documents("""[{"id":11,"type":"MOBILE_LOYALTY_TERMS_AND_PRIVACY","urls":[{"lang":"$language","url":"https://example.com/terms"}]}]""")
        AppPreferences.getInstance(app).putString(AppPreferences.Keys.DEVICE_TOKEN.name, "device")
        val repository = UserRepository.getInstance(app)
        repository.user.observeForever { stored = it }
        repository.save(User().apply { this.communityId = communityId; userToken = "t"; loggedIn = true })
        waitFor { stored != null }
        val activity = Robolectric.buildActivity(ReApprovalTermsOfServiceActivity::class.java).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.terms_of_service_first_t)!!.text.isNotEmpty() }
        return activity
    }

    @Test
    fun approvingReachesTheServerAndClosesTheScreen() {
        val activity = openWithChangedTerms("c7")
        val continueButton = activity.findViewById<Button>(R.id.continue_btn)!!
        activity.findViewById<SwitchCompat>(R.id.terms_of_service_first_s)!!.isChecked = true
        assertFalse("the age limit is asked with the loyalty terms", continueButton.isEnabled)
        activity.findViewById<SwitchCompat>(R.id.age_limit_s)!!.isChecked = true
        assertTrue(continueButton.isEnabled)

        continueButton.performClick()
        waitFor { UserTestApp.users.approved("c7") == setOf(11L) }
        waitFor { stored != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancellingAndLoggingOutRemovesTheUser() {
        val activity = openWithChangedTerms("c8")
        activity.findViewById<Button>(R.id.cancel_btn)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.cancel)!!.performClick()

        waitFor { stored == null }
        assertEquals(LoginIntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(UserTestApp.users.approved("c8").isEmpty())
    }
}
