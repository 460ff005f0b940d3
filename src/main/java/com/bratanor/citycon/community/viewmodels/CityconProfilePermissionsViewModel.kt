/*
 * Backs a profile permissions screen that shows and edits the user's SMS and email consent flags.
 * Consent dates are mapped straight from the repository's `user`. The two consent toggles follow
 * `user` through mediators, and the date-visibility and save-button states in turn follow those
 * toggles. On save, only the changed flags are sent in a stripped `User` copy. A successful reply
 * is merged back into the stored user and persisted. Errors from saving and from loading loyalty
 * documents both surface through `genericError`.
 */
package com.bratanor.citycon.community.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.user.model.User
import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.repositories.UserDocumentsRepository
import com.bratanor.user.repositories.UserRepository
import app.callbacks.MultiListener
import app.callbacks.WaitingConsumer
import terms.TermsOfServiceDateMapper
import app.callbacks2.DispatchObserver
import app.callbacks2.FragmentDataObserver
import app.callbacks2.LiveDataObserver
import app.callbacks2.ObserverDispatcher
import app.observers.SwitchingObserver
import app.callbacks2.ViewModelObserver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class CityconProfilePermissionsViewModel (application: Application) : AndroidViewModel(application) {

    private val userRepository = UserRepository.getInstance(getApplication<Application>().applicationContext.applicationContext)
    private val documentsRepositoryLazy = lazy {
        UserDocumentsRepository.getInstance(application.applicationContext)
    }

    val user = userRepository.user
    val dateFormat = "dd.MM.yyyy"
    /**
     * Each date is a `Transformations.map` of `user`, so it recomputes whenever the stored user
     * changes.
     */
    val smsSendingAcceptedDate =  Transformations.map(user, WaitingConsumer(this))
    val emailSendingAcceptedDate =  Transformations.map(user, MultiListener(this))
    val termsOfServiceAcceptedDate =  Transformations.map(user, TermsOfServiceDateMapper(this))
    /**
     * These mediators are given false in `init` before their sources attach, so bindings never see
     * null at start.
     */
    val smsSendingAccepted = MediatorLiveData<Boolean>()
    val emailSendingAccepted = MediatorLiveData<Boolean>()
    val smsSendingAcceptedDateVisible = MediatorLiveData<Boolean>()
    val emailSendingAcceptedDateVisible = MediatorLiveData<Boolean>()
    val saveBtnEnabled = MediatorLiveData<Boolean>()
    val saveNeeded = MutableLiveData<Boolean>()
    private val privacyPolicyVisibleLazy = lazy { MutableLiveData<Boolean>().apply { value = false } }
    val privacyPolicyVisible get() = privacyPolicyVisibleLazy.value
    private val _genericError = MediatorLiveData<ArchitectureEvent<Int>>()
    val genericError: LiveData<ArchitectureEvent<Int>> get() = _genericError
    val loyaltyDocuments = MediatorLiveData<List<UserDocumentEntity>>()

    /**
     * The order matters: `smsSendingAccepted` and `emailSendingAccepted` get their sources before
     * the mediators that observe them are wired.
     */
    init {
        smsSendingAccepted.run {
            value = false
            addSource(user, ObserverDispatcher(this@CityconProfilePermissionsViewModel))
        }
        emailSendingAccepted.run {
            value = false
            addSource(user, app.membership.listeners.ViewModelObserver(this@CityconProfilePermissionsViewModel))
        }
        smsSendingAcceptedDateVisible.run {
            value = false
            addSource(smsSendingAccepted, ViewModelObserver(this@CityconProfilePermissionsViewModel))
        }
        emailSendingAcceptedDateVisible.run {
            value = false
            addSource(emailSendingAccepted, FragmentDataObserver(this@CityconProfilePermissionsViewModel))
        }
        // Takes both toggles as sources, so a change to either one re-evaluates whether saving is
        // allowed.
        saveBtnEnabled.run {
            value = false
            addSource(emailSendingAccepted, DispatchObserver(this@CityconProfilePermissionsViewModel))
            addSource(smsSendingAccepted, SwitchingObserver(this@CityconProfilePermissionsViewModel))
        }
        loyaltyDocuments.run {
            // The lambda runs only if loading the documents fails, and it forwards the error's
            // message id to `genericError`.
            addSource(documentsRepositoryLazy.value.getLoyaltyDocuments{
                _genericError.value = ArchitectureEvent(it.errorMessagesId)
            }, LiveDataObserver(this@CityconProfilePermissionsViewModel))
        }
    }

    /**
     * Does nothing when no user is loaded. Example: the stored user has SMS true and email false,
     * and the user switches SMS off. Only the SMS check differs, so the copy carries SMS false,
     * `saveNeeded` flips from false to true, and an edit is launched.
     */
    fun onSaveClicked() {
        user.value?.let { savedUser ->
            val userCopy = User().apply {
                communityId = savedUser.communityId
                userToken = savedUser.userToken
            }
            saveNeeded.value = false

            if (smsSendingAccepted.value != savedUser.smsSendingAccepted) {
                userCopy.smsSendingAccepted = smsSendingAccepted.value ?: false
                saveNeeded.value = true
            }
            if (emailSendingAccepted.value != savedUser.emailSendingAccepted) {
                userCopy.emailSendingAccepted = emailSendingAccepted.value ?: false
                saveNeeded.value = true
            }
            if (saveNeeded.value == true) {
                // `GlobalScope.launch` runs the edit on a background dispatcher that is not tied
                // to this view model's lifetime.
                GlobalScope.launch { editUser(savedUser, userCopy) }
            }
        }
    }

    /**
     * Sends only `userCopy` to the repository. On success it merges the returned user into the
     * already-stored `userValue` via `update` and persists that object. On failure it posts the
     * error's message id.
     */
    private fun editUser(userValue: User, userCopy: User) {
        userRepository.editUser(userCopy, { user ->
            userValue.update(user)
            userRepository.save(userValue)
        },
        { errorModel ->
            _genericError.value = ArchitectureEvent(errorModel.errorMessagesId)
        })
    }

}
