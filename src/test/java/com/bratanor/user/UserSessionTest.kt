package com.bratanor.user

import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.db.UserAttribute
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** U2: the user session kept in Room and synced with the community API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserTestApp::class)
class UserSessionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = UserTestApp.server
    private val users get() = UserTestApp.users
    private var stored: User? = null

    @Before
    fun setUp() = resetSingletons()

    private fun repository() = UserRepository.getInstance(app).also { it.user.observeForever { user -> stored = user } }

    @Test
    fun savedUserIsReadBackAndSyncUpdatesItFromTheServer() {
        users.addUser("""{"communityId":"c2","userToken":"t2","firstName":"Anna","lastName":"Server","stores":[],"consentDocumentsAccepted":[]}""")
        val repository = repository()
        repository.save(User().apply { communityId = "c2"; userToken = "t2"; phoneNumber = "+358401234567"; firstName = "Old"; loggedIn = true })
        waitFor { stored?.firstName == "Old" }

        var synced = false
        repository.syncUser({ throw AssertionError(it.responseMessage) }, { synced = true })
        waitFor { synced && stored?.firstName == "Anna" }
        assertEquals("Server", stored!!.lastName)
        assertTrue(stored!!.loggedIn)
        assertTrue(server.received("communityuserinfo").last().body.contains("communityId=c2"))
    }

    @Test
    fun editAndDeleteGoThroughTheServer() {
        users.addUser("""{"communityId":"c3","userToken":"t3","firstName":"Bo","stores":[],"consentDocumentsAccepted":[]}""")
        val repository = repository()
        val user = User().apply { communityId = "c3"; userToken = "t3"; firstName = "Bo"; loggedIn = true }
        repository.save(user)
        waitFor { stored != null }

        var edited: User? = null
        repository.editUser(User().apply { communityId = "c3"; userToken = "t3"; postalCode = "00100" }, { edited = it }, { throw AssertionError(it.responseMessage) })
        waitFor { edited != null }
        assertEquals("00100", edited!!.postalCode)
        assertEquals("00100", users.user("c3").get("postalCode").asString)

        var deleted = false
        repository.deleteUserProfile({ deleted = true }, { throw AssertionError(it) })
        waitFor { deleted }
        assertNull(users.user("c3"))
    }

    @Test
    fun logoutRemovesTheStoredUserAndDetachesItsToken() {
        val repository = repository()
        repository.save(User().apply { communityId = "c4"; userToken = "t4"; loggedIn = true })
        waitFor { stored != null }
        var removed = false
        repository.removeUser { removed = true }
        waitFor { removed && stored == null }
        assertTrue(server.received("removetoken").last().query.contains("communityId=c4"))
    }

    @Test
    fun firstRunImportsTheUserKeptInTheOldPreferences() {
        val preferences = AppPreferences.getInstance(app)
        preferences.putBoolean(UserAttribute.LOGGED_IN.name, true)
        preferences.putString(UserAttribute.FIRST_NAME.name, "Legacy")
        preferences.putString(UserAttribute.COMMUNITY_ID.name, "c5")
        preferences.putString(UserAttribute.STORE_NAME.name, "Cafe")
        repository()
        waitFor { stored?.firstName == "Legacy" }
        assertEquals("c5", stored!!.communityId)
        assertEquals("Cafe", stored!!.stores.single().name)
        assertFalse(preferences.hasKey(UserAttribute.FIRST_NAME.name))
    }
}
