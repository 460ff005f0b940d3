package com.bratanor.user

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.interfaces.BratanorSettings
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.helper.CommonUserHelper
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.User
import org.robolectric.Shadows.shadowOf
import standin.ContentServer
import standin.UserServer
import java.lang.reflect.Proxy

/**
 * Test-only application until the app's own App class exists: settings point at the stand-in, and the
 * shopping-centre proxy hands out [TestUserProxy] as the user proxy, as the app's proxy hands out its
 * community proxy.
 */
class UserTestApp : Application(), CommunicatorInterface {
    val userProxy = TestUserProxy()

    override fun getSettings() = object : BratanorSettings {
        override val BASE_URL get() = server.baseUrl()
        override val PATH = "api/"
        override val LEGACYPATH = "legacy/"
        override val API_KEY = "key"
        override val SCID = "7"
    }

    private val shoppingCenterProxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShoppingCenterProxyInterface::class.java)) { _, method, _ ->
        when (method.name) {
            "getCommonUserProxyInterface" -> userProxy
            "getMainClass" -> HomeActivity::class.java
            else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        }
    } as ShoppingCenterProxyInterface

    // The user proxy is handed the shopping-centre proxy, as CommunityProxy.getInstance does.
    init { userProxy.shoppingCenterProxy = shoppingCenterProxy }

    override fun onCreate() {
        super.onCreate()
        com.google.firebase.FirebaseApp.initializeApp(this)
    }

    override fun getShoppingCenterProxy() = shoppingCenterProxy

    override fun getCommonCommunityUserProxyInterface() = null
    override fun getCityconCommunityProxy() = null
    override fun getMobileImagesHelper() = com.bratanor.app.helper.MobileImagesHelper.getInstance(this)
    override fun getChangeLanguageClass() = null
    override fun getGenericWebViewClass() = Activity::class.java

    companion object {
        val server: ContentServer by lazy { ContentServer.start() }
        val users: UserServer by lazy { UserServer().also { server.handle(it) } }
    }
}

class HomeActivity : Activity()

class LoginIntroActivity : DefaultBratanorActivity() {
    override fun initSetContentView() = Unit
}

/** The user proxy as the app's community proxy implements the forced logouts. */
class TestUserProxy : CommonUserProxy<User>() {
    override fun activityTransition(activity: Activity, loginType: Int?, userType: CommonUserInterface.UserType?) = Unit
    override val isLoggedIn = true
    override fun isIntranetFeatureEnabled(center: ShoppingCenter?) = false
    override fun isCommunityFeatureEnabled(center: ShoppingCenter?) = true
    override val loginIntroActivity: Class<out DefaultBratanorActivity> = LoginIntroActivity::class.java
    override fun registerToken(context: Context) = Unit
    override fun handleExpiredUserFailure(activity: Activity) = CommonUserHelper(activity, this).logout(401, activity)
    override fun handleDeletedUserFailure(activity: Activity) = CommonUserHelper(activity, this).logout(404, activity)
    override fun handleNotAPersonnelUserFailure(activity: Activity) = CommonUserHelper(activity, this).notAPersonnelUserErrorHandle(activity)
}

/** Singletons keep the application of an earlier test: each test starts them afresh. */
fun resetSingletons() {
    listOf(
        "com.bratanor.user.repositories.UserRepository", "com.bratanor.user.repositories.UserDocumentsRepository",
        "com.bratanor.user.db.UserDatabase", "com.bratanor.user.db.UserDocumentsDatabase",
        "com.bratanor.user.data.CommonUserBratanorURL", "com.bratanor.bratanor_network.api.BratanorDataLoader",
        "com.bratanor.bratanor_network.APICaller",
    ).forEach { name ->
        Class.forName(name).getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}

/** Runs the main looper until the condition holds: answers arrive from the network and Room threads. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
