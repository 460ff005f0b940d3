/*
 * Edits a user's SMS and email marketing consents. The repository's user LiveData feeds two
 * Boolean switches and two date strings through observer and mapper objects built with this model,
 * and each date-visible flag follows its switch. onSaveClicked compares the switches with the
 * loaded user, sends only changed flags with the community id and token, and on success applies
 * the reply to the loaded user and saves it; errors arrive as genericError events.
 */
package com.bratanor.citycon.community.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import app.callbacks.DispatchingCallback
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mappers.EmailDateMapper
import app.callbacks2.DispatchObserver
import app.callbacks2.FragmentDataObserver
import app.callbacks2.LiveDataObserver
import app.observers.SwitchingObserver

class MarketingPermissionsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lazy, but the Transformations.map initializers below read user, so it is created during
     * construction.
     */
    private val userRepository by lazy {
        UserRepository.getInstance(application.applicationContext)
    }

    /**
     * Pattern for day, month and four-digit year joined by dots; internal so mapper objects in the
     * module can use it.
     */
    internal val dateFormat: String = "dd.MM.yyyy"

    val user: LiveData<User> by lazy { userRepository.user }

    val smsSendingAccepted = MediatorLiveData<Boolean>()

    val emailSendingAccepted = MediatorLiveData<Boolean>()

    val smsSendingAcceptedDateVisible = MediatorLiveData<Boolean>()

    val emailSendingAcceptedDateVisible = MediatorLiveData<Boolean>()

    private val _genericError = MediatorLiveData<ArchitectureEvent<Int>>()
    val genericError: LiveData<ArchitectureEvent<Int>> get() = _genericError

    /**
     * Transformations.map recomputes each time user changes, and only while the result is
     * observed.
     */
    val smsSendingAcceptedDate: LiveData<String> = Transformations.map(user, DispatchingCallback(this))

    val emailSendingAcceptedDate: LiveData<String> = Transformations.map(user, EmailDateMapper(
        this)
    )

    /**
     * A MediatorLiveData pulls from its sources only while observed, so each switch shows false
     * until user delivers a value.
     */
    init {
        smsSendingAccepted.setValue(false)
        smsSendingAccepted.addSource(user,
            FragmentDataObserver(this)
        )

        emailSendingAccepted.setValue(false)
        emailSendingAccepted.addSource(user,
            DispatchObserver(this)
        )

        smsSendingAcceptedDateVisible.setValue(false)
        smsSendingAcceptedDateVisible.addSource(smsSendingAccepted,
            SwitchingObserver(this)
        )

        emailSendingAcceptedDateVisible.setValue(false)
        emailSendingAcceptedDateVisible.addSource(emailSendingAccepted,
            LiveDataObserver(this)
        )
    }

    fun onSaveClicked() {
        // With no user loaded yet, the method does nothing.
        val snapshot: User? = user.value
        if (snapshot != null) {
            var contentChanged: Boolean = false

            val updatedUser = User()
            updatedUser.communityId = snapshot!!.communityId
            updatedUser.userToken = snapshot!!.userToken
            // A null switch differs from a stored false, so it counts as changed and is sent as
            // false.
            if (smsSendingAccepted.getValue() != snapshot!!.smsSendingAccepted) {
                updatedUser.smsSendingAccepted = smsSendingAccepted.getValue() ?: false
                contentChanged = true
            }
            if (emailSendingAccepted.getValue() != snapshot!!.emailSendingAccepted) {
                updatedUser.emailSendingAccepted = (emailSendingAccepted.getValue() ?: false)
                contentChanged = true
            }
            // Example: stored SMS true, switch false, email unchanged; only the SMS flag is set to
            // false, the email flag stays as a new User() holds it, and the request is sent.
            if (contentChanged) {
                // Launched in GlobalScope, so the request is not tied to this model's lifetime.
                GlobalScope.launch {
                    userRepository.editUser(
                        updatedUser, { user: User ->
                            snapshot.update(user)
                            userRepository.save(snapshot)
                        },
                        { errorEntity: ApiErrorEntity -> _genericError.setValue(ArchitectureEvent<Int>(errorEntity.errorMessagesId)) }
                    )
                }


            }
        }
    }
}
