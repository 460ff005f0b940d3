package com.bratanor.app

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.BratanorActivity
import com.bratanor.citycon.community.activity.CityconMyProfile
import com.bratanor.citycon.community.activity.CityconParkingEditActivity
import com.bratanor.citycon.community.activity.CityconProfilePermissions
import com.bratanor.citycon.community.activity.CityconReadMoreActivity
import com.bratanor.citycon.community.activity.LoginWrapperActivity
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.citycon.community.fragment.CommunityEditFragment
import com.bratanor.citycon.community.fragment.PhoneNumberVerificationFragment
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment
import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment
import com.bratanor.hyperinutils.fragment.WebFragment
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.login.activity.CityconLoginView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import com.bratanor.commonCommunity.repositories.CommonCommunityUserRepository
import standin.ContentServer
import java.net.URLDecoder

/** C4-C11: the member's screens, from the community proxy the app hands out, with a member saved as the app keeps one. */
@RunWith(RobolectricTestRunner::class)
class MembershipTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        installHost()
        // The start runs once; later tests start the user singletons afresh (each test's database is new: logged out).
        if (started) {
            resetUserSingletons()
            mapOf(CommunityProxy::class.java to "instance", ShoppingCenterProxy::class.java to "instance",
                CommonCommunityUserRepository::class.java to "INSTANCE").forEach { (cls, field) ->
                cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
            }
        } else {
            launchToHome()
            started = true
        }
    }

    private val proxy get() = (app as CommunicatorInterface).cityconCommunityProxy as CommunityProxy

    private fun <T : Fragment> host(fragment: T): T {
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
        return fragment
    }

    /** Opens the profile's edit form, as its edit entry does, and returns it once it shows. */
    private fun openEditForm(profile: CityconMyProfile): CommunityEditFragment {
        profile.openEditProfileView()
        waitUntil { (profile.supportFragmentManager.findFragmentById(R.id.full) as? CommunityEditFragment)?.isResumed == true }
        return profile.supportFragmentManager.findFragmentById(R.id.full) as CommunityEditFragment
    }

    private fun logIn(withToken: Boolean = true) {
        MembershipData.logIn(app, withToken)
        waitUntil { proxy.isLoggedIn }
    }

    /** C4: logged out the tab offers sign-in; logged in it shows the profile entry, which opens the profile. */
    @Test
    fun membershipTabOffersSignInThenTheProfile() {
        val tab = host(proxy.getMyMembershipFragment()) as CityconMyMembershipFragment
        val view = tab.requireView()
        waitUntil { view.findViewById<View>(R.id.login_container)!!.visibility == View.VISIBLE }
        view.findViewById<View>(R.id.sign_in)!!.performClick()
        assertEquals(CityconLoginView::class.java.name, shadowOf(tab.requireActivity()).nextStartedActivity.component!!.className)

        logIn()
        waitUntil { view.findViewById<View>(R.id.view_profile_container)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.login_container)!!.visibility)
        view.findViewById<View>(R.id.view_profile_container)!!.performClick()
        assertEquals(CityconMyProfile::class.java.name, shadowOf(tab.requireActivity()).nextStartedActivity.component!!.className)
    }

    /** C5: the profile card shows the member; help opens the help page; logout asks first, then removes the member. */
    @Test
    fun profileShowsTheMemberHelpAndLogsOut() {
        logIn()
        val profile = Robolectric.buildActivity(CityconMyProfile::class.java).setup().get()
        profile.onOptionsItemSelected(RoboMenuItem(R.id.help))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(profile.supportFragmentManager.findFragmentById(R.id.full) is WebFragment)

        profile.onOptionsItemSelected(RoboMenuItem(R.id.log_out))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().findViewById<View>(com.bratanor.hyperinutils.R.id.positive)!!.performClick()
        waitUntil { !proxy.isLoggedIn }
    }

    /** C10: a plate against the rule is refused; a good one with the ownership tick is saved to the server. */
    @Test
    fun plateEditRefusesABadPlateAndSavesAGoodOne() {
        logIn()
        val intent = Intent(app, CityconParkingEditActivity::class.java).putExtra("register plate type", ParkingEditFragment.PRIMARY_LICENSE_PLATE)
        val activity = Robolectric.buildActivity(CityconParkingEditActivity::class.java, intent).setup().get()
        val edit = activity.parkingEditFragment
        waitUntil { edit.isResumed && edit.communityUser != null }
        val plate = edit.plateEdit
        plate.text = "!!"
        assertFalse(edit.saveButton.isEnabled)
        plate.text = "XYZ-789"
        edit.requireView().findViewById<CheckBox>(R.id.license_plate_ownership_accepted)!!.isChecked = true
        assertTrue(edit.saveButton.isEnabled)
        edit.saveButton.performClick()
        waitUntil { MembershipData.users.user("m1").get("registerPlate").asString == "XYZ-789" }
    }

    /** C6: a changed phone number is sent to the server only after the SMS code sent to it is given; a wrong code is refused. */
    @Test
    fun changedPhoneIsSavedOnlyAfterTheRightCode() {
        logIn()
        val profile = Robolectric.buildActivity(CityconMyProfile::class.java).setup().get()
        val edit = openEditForm(profile)
        val newPhone = "+358409998888"
        edit.mPhoneNumberEdit.setText(newPhone)
        edit.requireView().findViewById<View>(R.id.done_btn)!!.performClick()
        waitUntil { profile.supportFragmentManager.findFragmentById(R.id.full) is PhoneNumberVerificationFragment }
        val code = profile.supportFragmentManager.findFragmentById(R.id.full)!!.requireView()
        val pin = MembershipData.logins.sms(newPhone)!!
        code.findViewById<EditText>(R.id.pin_edit)!!.setText(if (pin == "0000") "1111" else "0000")
        code.findViewById<View>(R.id.ok)!!.performClick()
        waitUntil { code.findViewById<View>(R.id.ok)!!.isEnabled }
        assertEquals(MembershipData.PHONE, MembershipData.users.user("m1").get("phoneNumber").asString)
        code.findViewById<EditText>(R.id.pin_edit)!!.setText(pin)
        code.findViewById<View>(R.id.ok)!!.performClick()
        waitUntil { MembershipData.users.user("m1").get("phoneNumber").asString == newPhone }
    }

    /** C6: a member with no stored number who types one asks for the code for it. */
    @Test
    fun memberWithoutANumberIsSentTheCodeForTheOneTyped() {
        logIn()
        val edit = openEditForm(Robolectric.buildActivity(CityconMyProfile::class.java).setup().get())
        edit.mUser.phoneNumber = null
        edit.mPhoneNumberEdit.setText("+358409997777")
        edit.requireView().findViewById<View>(R.id.done_btn)!!.performClick()
        waitUntil { server.received("phonenumberverificationrequest").any { "+358409997777" in URLDecoder.decode(it.body, "UTF-8") } }
    }

    /** C7: a member stored without a token gets an SMS code before editing; the right code opens the edit form. */
    @Test
    fun editingAskForTheSmsCodeFirst() {
        logIn(withToken = false)
        val profile = Robolectric.buildActivity(CityconMyProfile::class.java).setup().get()
        profile.openEditProfileView()
        waitUntil { MembershipData.logins.sms(MembershipData.PHONE) != null }
        val verification = profile.supportFragmentManager.findFragmentById(R.id.full) as ProfileVerificationFragment
        verification.requireView().findViewById<EditText>(R.id.pin_edit)!!.setText(MembershipData.logins.sms(MembershipData.PHONE))
        verification.requireView().findViewById<View>(R.id.ok)!!.performClick()
        // The right code is taken by the server (the sent PIN is used up).
        waitUntil { MembershipData.logins.sms(MembershipData.PHONE) == null }
        waitUntil { profile.supportFragmentManager.findFragmentById(R.id.full) is CommunityEditFragment }
    }

    /** C8: the permissions show the consent dates; a changed e-mail consent is saved to the server. */
    @Test
    fun permissionsShowDatesAndSaveAChange() {
        logIn()
        val profile = Robolectric.buildActivity(CityconMyProfile::class.java).setup().get()
        profile.findViewById<View>(R.id.permissions_button)!!.performClick()
        val next = shadowOf(profile).nextStartedActivity
        val permissions = Robolectric.buildActivity(CityconProfilePermissions::class.java, next).setup().get()
        waitUntil { permissions.findViewById<TextView>(R.id.sms_date)!!.text.contains("2024") }
        permissions.findViewById<View>(R.id.email_switch)!!.performClick()
        permissions.findViewById<View>(R.id.save_btn)!!.performClick()
        waitUntil { MembershipData.users.user("m1").get("emailSendingAccepted")?.asBoolean == true }
    }

    /** C9: the parking pager builds its three pages from the server's texts; the segments switch the page. */
    @Test
    fun parkingPagerShowsTheServersPages() {
        logIn()
        val pager = host(proxy.getParkingView()) as ParkingBenefitFragment
        waitUntil { pager.viewPager.adapter != null }
        assertEquals(3, pager.viewPager.adapter!!.count)
        pager.leaveButton.performClick()
        assertEquals(2, pager.viewPager.currentItem)
    }

    /** C11: the read-more page shows the configured web page; the login wrapper asks a guest to log in, and takes a member on. */
    @Test
    fun readMoreAndLoginWrapperOpenTheirScreens() {
        val page = Robolectric.buildActivity(CityconReadMoreActivity::class.java).setup().get()
        val fragment = page.supportFragmentManager.findFragmentById(R.id.content_frame) as WebFragment
        assertEquals(app.getString(R.string.read_more_url), fragment.mUrl)

        val wrapped = proxy.getLoginWrappedIntent(app, null).putExtra("class", CityconMyProfile::class.java)
        val guest = Robolectric.buildActivity(LoginWrapperActivity::class.java, wrapped).setup().get()
        assertEquals(CityconLoginView::class.java.name, shadowOf(guest).nextStartedActivityForResult.intent.component!!.className)
        logIn()
        val member = Robolectric.buildActivity(LoginWrapperActivity::class.java, wrapped).setup().get()
        assertEquals(CityconMyProfile::class.java.name, shadowOf(member).nextStartedActivity.component!!.className)
    }

    companion object {
        lateinit var server: ContentServer
        var started = false

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { MembershipData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}

/** A plain screen of the community module to show one of its fragments, as the home's menu does. */
class FragmentHost : BratanorActivity() {
    override fun initSetContentView() = setContentView(R.layout.generic_view)
}

/** The user module's singletons keep the application of an earlier test: each test starts them afresh. */
private fun resetUserSingletons() {
    listOf(
        "com.bratanor.user.repositories.UserRepository", "com.bratanor.user.repositories.UserDocumentsRepository",
        "com.bratanor.user.db.UserDatabase", "com.bratanor.user.db.UserDocumentsDatabase",
        "com.bratanor.user.data.CommonUserBratanorURL", "com.bratanor.bratanor_network.api.BratanorDataLoader",
        "com.bratanor.bratanor_network.APICaller",
    ).forEach { name ->
        Class.forName(name).getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
