/*
 * Holds the profile screen's state: a birth date validator built from the shopping center's
 * options, the current user, birth date and postal code texts, and one-shot events for sync errors
 * and profile deletion. In init, birthDate and postalCode, both starting as "-", each take the
 * user LiveData as a source through an observer built with this view model. deleteUserProfile and
 * syncUser call the shared user repository and report outcomes through the event LiveData.
 */
package com.bratanor.citycon.community.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.callbacks2.FragmentDataObserver
import app.callbacks2.ViewModelObserver
import app.profile.callbacks.VolleyErrorListener

import com.bratanor.citycon.community.R
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.UserNotFoundError
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError
import com.bratanor.hyperinutils.helpers.BirthDateValidator
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository

class MyProfileViewModel(shoppingCenter: ShoppingCenter, application: Application) : AndroidViewModel(application) {

    /**
     * Takes the age limit and date-of-birth formatter from the shopping center passed at
     * construction; being a var, it can be replaced later.
     */
    var birthDateValidator: BirthDateValidator = BirthDateValidator(
        shoppingCenter.options.ageLimit,
        shoppingCenter.options.dateOfBirthFormatter,
        application
    )
    /**
     * Created on first use; init reaches it through communityUser, so it is built during
     * construction.
     */
    private val userRepository: UserRepository by lazy {
        UserRepository.getInstance(application.applicationContext)
    }
    val communityUser: LiveData<User> by lazy { userRepository.user }
    private val _genericError: MutableLiveData<ArchitectureEvent<Int>> = MediatorLiveData()
    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = _genericError
    private val _expiredUserError: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()
    val expiredUserError: LiveData<ArchitectureEvent<Boolean>>
        get() = _expiredUserError
    private val _deletedUserError: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()
    val deletedUserError: LiveData<ArchitectureEvent<Boolean>>
        get() = _deletedUserError
    /**
     * Writable inside the module; the pair holds a title and a message string resource id.
     */
    internal val _profileDeleteLogout = MediatorLiveData<ArchitectureEvent<Pair<Int, Int>>>()
    val profileDeleteLogout: LiveData<ArchitectureEvent<Pair<Int, Int>>>
        get() = _profileDeleteLogout
    internal val _profileDeleteError = MediatorLiveData<ArchitectureEvent<Int?>>()
    val profileDeleteError: LiveData<ArchitectureEvent<Int?>>
        get() = _profileDeleteError

    val birthDate: MediatorLiveData<String> by lazy {
        val data = MediatorLiveData<String>()
        // Shown until the user source supplies a value.
        data.value = "-"
        data
    }
    val postalCode: MediatorLiveData<String> by lazy {
        val data = MediatorLiveData<String>()
        data.value = "-"
        data
    }

    init {
        birthDate.addSource(communityUser, ViewModelObserver(this))
        postalCode.addSource(communityUser, FragmentDataObserver(this))
    }

    fun deleteUserProfile() {
        userRepository.deleteUserProfile({
            // postValue lets the success callback publish from any thread; failures go to a
            // VolleyErrorListener built with this view model.
            _profileDeleteLogout.postValue(
                ArchitectureEvent(
                    Pair(
                        R.string.loyalty_profile_deletion_success_title,
                        R.string.loyalty_profile_deletion_success_message
                    )
                )
            )
        }, VolleyErrorListener(this))
    }

    fun getUser(listener: (user: User?) -> Unit) {
        // Forwards the listener unchanged; the user it receives may be null.
        userRepository.getUser(listener)
    }

    fun syncUser() {
        // Expired session, missing user, or any other error's message id each raise their own
        // event, set with setValue on the main thread.
        userRepository.syncUser({ error: ApiErrorEntity ->
            when (error) {
                is UserSessionExpiredError -> _expiredUserError.value = ArchitectureEvent(true)
                is UserNotFoundError -> _deletedUserError.value = ArchitectureEvent(true)
                else -> _genericError.value = ArchitectureEvent(error.errorMessagesId)
            }
        })
    }
}
