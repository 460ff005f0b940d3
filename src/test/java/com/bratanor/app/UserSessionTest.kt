package com.bratanor.app

import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.db.UserAttribute
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.ContentServer

/** U2 the user session: kept in Room, read back by the app's user proxy, synced, edited and deleted through the server. */
@RunWith(RobolectricTestRunner::class)
class UserSessionTest {
    @Before
    fun setUp() = installHost()

    @Test
    fun storedUserIsReadBackSyncedEditedAndDeleted() {
        // The user an older version kept in preferences moves into Room at the first start.
        val preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication())
        // Set before launch, so the first start finds these keys and moves the user into Room.
        preferences.putBoolean(UserAttribute.LOGGED_IN.name, true)
        preferences.putString(UserAttribute.COMMUNITY_ID.name, "c1")
        preferences.putString(UserAttribute.USER_TOKEN.name, "t1")
        preferences.putString(UserAttribute.PHONE_NUMBER.name, UserData.PHONE)
        preferences.putString(UserAttribute.FIRST_NAME.name, "Old")
        val app = launchToHome().application
        val proxy = (app as CommunicatorInterface).commonCommunityUserProxyInterface as CommunityProxy
        // The first name "Old" comes only from preferences, so the proxy has read the moved user.
        waitUntil { proxy.communityUser?.firstName == "Old" }
        assertTrue(proxy.isLoggedIn)
        // The key is removed once the user has moved.
        assertFalse(preferences.hasKey(UserAttribute.FIRST_NAME.name))

        val repository = UserRepository.getInstance(app)
        var synced = false
        // Here the failure callback comes first; it throws so that a sync error fails the test.
        repository.syncUser({ throw AssertionError(it.responseMessage) }, { synced = true })
        waitUntil { synced && proxy.communityUser?.lastName == "Server" }
        // The community id is sent form-encoded in the request body.
        assertTrue(server.received("communityuserinfo").last().body.contains("communityId=c1"))

        var edited: User? = null
        // Unlike syncUser, the success callback comes before the failure one here.
        repository.editUser(User().apply { communityId = "c1"; userToken = "t1"; postalCode = "00100" }, { edited = it }, { throw AssertionError(it.responseMessage) })
        waitUntil { edited != null }
        assertEquals("00100", UserData.users.user("c1").get("postalCode").asString)

        var deleted = false
        repository.deleteUserProfile({ deleted = true }, { throw AssertionError(it) })
        waitUntil { deleted }
        assertNull(UserData.users.user("c1"))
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
