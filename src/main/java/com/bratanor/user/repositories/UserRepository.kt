package com.bratanor.user.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import app.network.listeners.ErrorHandlingListener
import app.user.lambdas.CommonUserWebserviceProvider
import app.user.lambdas.DocumentsRepositoryProvider
import app.user.lambdas.ErrorResponseListener
import app.user.lambdas.PreferencesProvider
import app.user.lambdas.UserDaoProvider
import com.android.volley.Response
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.user.data.CommonUserWebservice
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.model.User
import com.bratanor.user.model.VerificationDto
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Stores and returns cross project User objects
 */
class UserRepository private constructor(context: Context) {

    val applicationContext = context

    /**
     * Returns the user stored in the persistence layer.
     */
    val user: LiveData<User>
        get() = userDao.getUser()

    /**
     * Pool of request codes and coresponding actions to run when we receive response
     */
    val requestCodeMap: MutableMap<Int, () -> Unit> = mutableMapOf()

    /**
     * The providers receive this repository and are only run on first access, after construction
     * has finished.
     */
    private val appPreferences: AppPreferences by lazy(PreferencesProvider(this))
    internal val webservice: CommonUserWebservice by lazy(CommonUserWebserviceProvider(this))
    private val userDao by lazy(UserDaoProvider(this))
    private val userDocumentsRepository by lazy(DocumentsRepositoryProvider(this))

    /**
     * Calls network to change user's details acording to provided parameter.
     * @param user changed user
     * @param listener the success callback to invoke
     * @param errorHandling the failure callback to invoke
     */
    fun editUser(
        user: User,
        listener: (User) -> Unit,
        errorHandling: (ApiErrorEntity) -> Unit
    ) {
        webservice.editUser(user, listener = listener, errorListener = ErrorHandlingListener(errorHandling))
    }

    /**
     * Gets the user from network and returns it.
     */
    fun fetchUser(
        user: CommonUserI,
        successListener: (User) -> Unit,
        errorHandling: (ApiErrorEntity) -> Unit
    ) {
        // A null response user is ignored, so successListener is not called and no error is
        // reported.
        webservice.getUserRequest(
            user,
            { responseUser: User? ->
                responseUser?.let { successListener(it) }
            },
            ErrorHandlingListener(errorHandling)
        )
    }

    /**
     * Makes a network call and validates the login verification pin code.
     * @param phoneNumber phone number to which the verification was sent
     * @param pinCode pin code which has been sent to the user
     * @param successListener the success callback to invoke
     * @param errorListener the failure callback to invoke
     */
    fun loginValidateVerificationPinCode(
        phoneNumber: String,
        pinCode: String,
        successListener: (VerificationDto) -> Unit,
        errorListener: Response.ErrorListener
    ) = webservice.loginValidateVerificationPinCode(
        phoneNumber,
        pinCode,
        successListener = successListener,
        errorListener = errorListener
    )

    /**
     * Requests a login verification for the provided phone number.
     * @param phoneNumber the phone number to which the verification will be sent
     * @param successListener the success callback to invoke
     * @param errorListener the failure callback to invoke
     */
    fun loginVerificationRequest(
        phoneNumber: String,
        successListener: (String) -> Unit,
        errorListener: Response.ErrorListener
    ) = webservice.loginVerificationRequest(
        phoneNumber,
        successListener = successListener,
        errorListener = errorListener
    )

    /**
     * Makes a network call and validates the registration verification pin code.
     * @param emailAddress e-mail address of the registered user
     * @param phoneNumber phone number to which the verification was sent
     * @param pinCode pin code which has been sent to the user
     * @param successListener the success callback to invoke
     * @param errorListener the failure callback to invoke
     */
    fun registrationValidateVerificationPinCode(
        emailAddress: String,
        phoneNumber: String,
        pinCode: String,
        successListener: (User) -> Unit,
        errorListener: Response.ErrorListener
    ) = webservice.registrationValidateVerificationPinCode(
        emailAddress,
        phoneNumber,
        pinCode,
        successListener = successListener,
        errorListener = errorListener

    )

    /**
     * Requests a registration verification for the provided e-mail address.
     * @param emailAddress e-mail address to which the verification will be sent
     * @param successListener the success callback to invoke
     * @param errorListener the failure callback to invoke
     */
    fun registrationVerificationRequest(
        emailAddress: String,
        successListener: (String) -> Unit = {},
        errorListener: Response.ErrorListener
    ) = webservice.registrationVerificationRequest(
        emailAddress,
        successListener = successListener,
        errorListener = errorListener
    )

    /**
     * Removes user from db
     */
    fun removeUser(onComplete: (() -> Unit)? = null) {
        // Steps run in order on one coroutine. The stored user is read for detachToken before
        // userDao.clean() erases it. onComplete runs last and on a background thread, not the main
        // thread.
        GlobalScope.launch {
            userDocumentsRepository.updateDocumentsFetchedAfterLogin(false)
            // With no stored user, token detaching is skipped and the local cleanup still runs.
            userDao.getSynchronousUser()?.let {
                webservice.detachToken(it)
            }
            appPreferences.remove(AppPreferences.Keys.VERIFICATION_SENT_DATE.name)
            userDao.clean()
            onComplete?.invoke()
        }
    }

    /**
     * Saves user to the persistence layer.
     */
    @JvmOverloads
    fun save(user: User, onSaved: (() -> Unit)? = null) {
        // Only onSaved waits for the write: a getUser right after the call may still see the old row.
        GlobalScope.launch {
            userDao.save(user)
            onSaved?.invoke()
        }
    }

    /**
     * Returns user from persistence layer.
     */
    fun getUser(listener: (user: User) -> Unit) {
        // The listener runs on a background coroutine and is never called when no user is stored.
        // Callers get no empty-case signal.
        GlobalScope.launch {
            userDao.getSynchronousUser()?.let {
                listener(it)
            }
        }
    }

    /**
     * Gets the user and updates it with the provided one.
     */
    fun updateUser(responseUser: User) {
        // Read, merge, save runs across separate coroutines with no lock. Two updates at once can
        // each read the same row, and the later save drops the other's changes.
        getUser { user ->
            user.update(responseUser)
            save(user)
        }
    }

    /**
     * Fetches user's data if actually logged in. Saves changes to the db.
     * @param shouldNotify true if the method should call onComplete
     */
    @JvmOverloads
    fun syncUser(
        errorHandling: (ApiErrorEntity) -> Unit,
        onComplete: (() -> Unit)? = null,
        shouldNotify: Boolean = true
    ) {
        // Only a logged-in user with a token is fetched. Otherwise nothing happens and neither
        // onComplete nor errorHandling is called.
        getUser { user ->
            if (user.loggedIn && user.userToken != null) {
                webservice.getUserRequest(
                    user,
                    successListener = { responseUser: User? ->
                        responseUser?.let {
                            // The response is merged into the stored copy instead of replacing it,
                            // so fields the response leaves out keep their local values.
                            user.update(it)
                            save(user)
                        }
                        if (shouldNotify) {
                            onComplete?.invoke()
                        }
                    },
                    errorListener = ErrorResponseListener(
                        shouldNotify,
                        errorHandling
                    )
                )
            }
        }
    }

    /**
     * Deletes currently logged user's profile and all his data.
     * @param successListener the success callback to invoke
     * @param errorHandling the failure callback to invoke
     */
    fun deleteUserProfile(successListener: () -> Unit, errorHandling: Response.ErrorListener) {
        // If no user is stored, no request is made and neither listener is called.
        getUser { user ->
            webservice.deleteUserProfile(user, successListener, errorHandling)
        }
    }

    companion object {
        @Volatile
        private var instance: UserRepository? = null

        /**
         * Double-checked singleton. The lock body does not re-read instance, so two threads racing
         * past the first check can each build one. The last write wins, and an earlier caller can
         * keep a different object.
         */
        fun getInstance(context: Context): UserRepository =
            instance ?: synchronized(UserRepository) {
                // Only the application context is kept, so this process-wide instance never holds
                // an Activity or other short-lived context.
                UserRepository(context.applicationContext).also {
                    instance = it
                }
            }
    }
}
