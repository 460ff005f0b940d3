/*
 * Serves as the base of a user-side proxy that forwards app-level calls to a shopping center
 * proxy. Login state, feature checks, token registration and failure handling are left to
 * subclasses. The shoppingCenterProxy field must be assigned before getMainClass or
 * startRegistrationService is called, because both dereference it with !!. User removal goes
 * through the user repository singleton.
 */
package com.bratanor.user

import android.app.Activity
import android.content.Context
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.interfaces.CommonUserProxyInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.repositories.UserRepository

abstract class CommonUserProxy<out T: CommonUserI>: CommonUserProxyInterface {
    /**
     * Stays null until a caller assigns it; reading it while unset makes the two forwarding
     * methods throw NullPointerException.
     */
    var shoppingCenterProxy: ShoppingCenterProxyInterface? = null

    final override fun getMainClass(): Class<*>
        = shoppingCenterProxy!!.mainClass

    final override fun startRegistrationService(context: Context?) {
        // Passes an empty callback, so the caller gets no completion signal from registration.
        shoppingCenterProxy!!.startRegistrationService(context) {}
    }

    /**
     * Removes the current user through the [UserRepository]
     */
    override fun removeUser(context: Context, callback: (() -> Unit)?) {
        // Hands the application context to getInstance rather than the context passed in.
        UserRepository.getInstance(context.applicationContext).removeUser(callback)
    }

    /**
     * Final with an empty body, so subclasses cannot add channel creation here.
     */
    final override fun createNotificationChannels(center: ShoppingCenter?) {

    }

    abstract fun activityTransition(
        activity: Activity,
        loginType: Int?,
        userType: CommonUserInterface.UserType?,
    )

    abstract val isLoggedIn: Boolean

    abstract fun isIntranetFeatureEnabled(center: ShoppingCenter?): Boolean

    abstract fun isCommunityFeatureEnabled(center: ShoppingCenter?): Boolean

    abstract val loginIntroActivity: Class<out DefaultBratanorActivity>

    abstract fun registerToken(context: Context)

    abstract fun handleExpiredUserFailure(activity: Activity)

    abstract fun handleDeletedUserFailure(activity: Activity)

    abstract fun handleNotAPersonnelUserFailure(activity: Activity)
}
