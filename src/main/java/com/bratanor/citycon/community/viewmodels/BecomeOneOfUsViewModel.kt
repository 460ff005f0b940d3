/*
 * Holds the user being filled in on a sign-up form and asks the repository whether that user's
 * email address and phone number can be used. The form writes into `user`, which starts as an
 * empty `User`. `checkEmailAndPhoneNumber` then passes the callback and error-handler objects,
 * each built around this view model, to the repository. Results reach the view through the event
 * LiveData pairs. Each pair keeps its mutable half `internal` and exposes only a read-only
 * `LiveData` to observers.
 */
package com.bratanor.citycon.community.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bratanor.commonCommunity.repositories.CommonCommunityUserRepository
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.User
import emailcheck.EmailPhoneCheckCallback
import ui.handlers.ErrorResponseHandler

@SuppressLint("StaticFieldLeak")
class BecomeOneOfUsViewModel(application: Application) : CommunityFormViewModel(application) {

    val repository = CommonCommunityUserRepository.getInstance(application.applicationContext)
    /**
     * Created on first access and seeded with a new `User()`, so `user.value` is never null when
     * the form first reads or writes it.
     */
    private val userHolder = lazy {
        MutableLiveData<CommunityUserI>().also {
            it.value = User()
        }
    }
    val user: MutableLiveData<CommunityUserI>
        get() = userHolder.value

    /**
     * Each `internal` mutable field is paired with a public read-only view, so code outside the
     * module can observe these events but cannot set them.
     */
    internal val phone_number_exists = MutableLiveData<ArchitectureEvent<Boolean>>()
    val phoneNumberExists: LiveData<ArchitectureEvent<Boolean>> get() = phone_number_exists
    internal val phone_number_invalid = MutableLiveData<ArchitectureEvent<Boolean>>()
    val phoneNumberInvalid: LiveData<ArchitectureEvent<Boolean>> get() = phone_number_invalid
    internal val email_exists = MutableLiveData<ArchitectureEvent<Boolean>>()
    val emailExists: LiveData<ArchitectureEvent<Boolean>> get() = email_exists
    internal val email_invalid = MutableLiveData<ArchitectureEvent<Boolean>>()
    val emailInvalid: LiveData<ArchitectureEvent<Boolean>> get() = email_invalid
    internal val generic_error = MutableLiveData<ArchitectureEvent<Int>>()
    val genericError: LiveData<ArchitectureEvent<Int>> get() = generic_error
    /**
     * Starts as false; `checkEmailAndPhoneNumber` turns it on and never turns it off itself.
     */
    val showProgressBar by lazy { MutableLiveData<Boolean>().apply { value = false } }

    internal val phone_email_check_passed = MutableLiveData<ArchitectureEvent<Boolean>>()
    val phoneEmailCheckPassed: LiveData<ArchitectureEvent<Boolean>> get() = phone_email_check_passed
    internal val profile_update_required = MutableLiveData<ArchitectureEvent<Boolean>>()
    val profileUpdateRequired: LiveData<ArchitectureEvent<Boolean>> get() = profile_update_required
    var firstLoad = true

    /**
     * Seeds every Boolean event with false so an observer attaching early gets a value at once;
     * `generic_error` is left empty, so its observers get nothing until an error is posted.
     */
    init {
        email_exists.value = ArchitectureEvent(false)
        phone_number_exists.value = ArchitectureEvent(false)
        email_invalid.value = ArchitectureEvent(false)
        phone_number_invalid.value = ArchitectureEvent(false)
        phone_email_check_passed.value = ArchitectureEvent(false)
        profile_update_required.value = ArchitectureEvent(false)
    }

    /**
     * Precondition: `user` must already hold a non-null email address and phone number, otherwise
     * the `!!` throws a NullPointerException after the progress bar is shown and no request is
     * made.
     */
    fun checkEmailAndPhoneNumber() {
        showProgressBar.value = true

        repository.checkEmailAndPhoneNumber(user.value!!.emailAddress!!, user.value!!.phoneNumber!!,
                EmailPhoneCheckCallback(this), ErrorResponseHandler(this))
    }
}
