/*
 * Wraps user-session actions around a user repository and a user proxy: removing the user through
 * the proxy, forcing a logout with a notice dialog, clearing a user's personnel flag, and pushing
 * a successful login to the API. Both constructors get the repository through
 * UserRepository.getInstance with the application context and differ only in where the proxy comes
 * from. Each dialog is built on the passed activity and hands this helper to its button and
 * dismiss handlers.
 */
package com.bratanor.user.helper

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.bratanor.commonuser.R
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.DialogResultClosure
import com.bratanor.user.CommonUserProxy
import com.bratanor.user.DefaultCommonUserProxy
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import personnel.NotPersonnelActionClosure
import membership.MembershipDependencies

open class CommonUserHelper {

    var context: Context
    private lateinit var userRepository: UserRepository
    val commonUserProxy: CommonUserProxy<*>

    /**
     * Takes the proxy from DefaultCommonUserProxy for the application context, so callers need to
     * supply only a context.
     */
    constructor(context: Context) {
        this.context = context
        this.commonUserProxy = DefaultCommonUserProxy
                                    .getInstance(context.applicationContext)
                                    .commonUserProxy
        this.userRepository = UserRepository.getInstance(this.context.applicationContext)
    }

    /**
     * Lets a caller supply its own proxy instead of the default one.
     */
    constructor(context: Context, commonUserProxy: CommonUserProxy<*>) {
        this.context = context
        this.commonUserProxy = commonUserProxy
        this.userRepository = UserRepository.getInstance(context.applicationContext)
    }


    fun removeUser(function: (() -> Unit)? = null) {
        commonUserProxy.removeUser(context, function)
    }

    /**
     * The activity must also be a LifecycleOwner, since it is cast to one to detach its observers.
     */
    fun logout(statusCode: Int, activity: Context) {

        // Only 404 picks the deleted-user title; any other code, for example 401, picks the
        // expired-user title.
        val stringDialogTitle = if (statusCode == 404) context
                                        .getString(R.string.bratanor_network_logout_deleted_user_dialog_title)
        else context.getString(R.string.bratanor_network_logout_expired_user_dialog_title)


        // This activity's observers of the repository user are detached before removeUser runs.
        userRepository
                .user
                .removeObservers(activity as LifecycleOwner)

        removeUser()

        DialogBuilder.with(activity)
                .title(stringDialogTitle)
                .cancelable(false)
                .positiveButton(context.getString(R.string.common_ok))
                .positiveAction(DialogResultClosure(activity, this))
                .onDismiss(MembershipDependencies(activity, this))
                .build()
    }

    /**
     * The dialog is built as soon as getUser returns, without waiting on its callback. If the
     * callback gets null, no flag is cleared and nothing is saved.
     */
    fun notAPersonnelUserErrorHandle(activity: Activity) {
        userRepository.getUser { userResponse ->
            if (userResponse != null) {
                userResponse.personnelUser = false
                userRepository.save(userResponse)
            }
        }

        DialogBuilder.with(activity)
            .title(context.getString(R.string.logout_no_longer_personnel_title))
            .text(context.getString(R.string.bratanor_network_logout_no_longer_personnel_description))
            .cancelable(false)
            .positiveButton(context.getString(R.string.common_ok))
            .positiveAction(NotPersonnelActionClosure(activity, this))
            .build()
    }

    /**
     * The request object carries only communityId and userToken, and user must be a User, since it
     * is cast to one. On success the response is merged into the caller's user object and that
     * user is saved. Only after that does successListener run. Failures go straight to
     * errorHandler unchanged.
     */
    fun updateAPIOfSuccessfulLogin(user: CommonUserInterface,
                                   successListener: () -> Unit,
                                   errorHandler: (ApiErrorEntity?) -> Unit) {
        val userApi = User()
        userApi.communityId = (user as User).communityId
        userApi.userToken = user.userToken

        userRepository.editUser(
            userApi,
            { responseUser ->
                user.update(responseUser)
                userRepository.save(user)
                successListener()
            },
            errorHandler
        )
    }
}
