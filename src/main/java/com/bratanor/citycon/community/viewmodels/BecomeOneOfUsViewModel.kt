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

/**
 * The lint warning is suppressed because callbacks built from this view model receive a reference
 * to it.
 */
@SuppressLint("StaticFieldLeak")
class BecomeOneOfUsViewModel(application: Application) : CommunityFormViewModel(application) {

    val repository = CommonCommunityUserRepository.getInstance(application.applicationContext)
    /**
     * The holder LiveData is created only on first access and always starts with an empty User, so
     * form bindings never see a null user.
     */
    private val userHolder = lazy {
        MutableLiveData<CommunityUserI>().also {
            it.value = User()
        }
    }
    val user: MutableLiveData<CommunityUserI>
        get() = userHolder.value

    private val _phoneNumberExists = MutableLiveData<ArchitectureEvent<Boolean>>()
    val phoneNumberExists: LiveData<ArchitectureEvent<Boolean>> get() = _phoneNumberExists
    private val _phoneNumberInvalid = MutableLiveData<ArchitectureEvent<Boolean>>()
    val phoneNumberInvalid: LiveData<ArchitectureEvent<Boolean>> get() = _phoneNumberInvalid
    private val _emailExists = MutableLiveData<ArchitectureEvent<Boolean>>()
    val emailExists: LiveData<ArchitectureEvent<Boolean>> get() = _emailExists
    private val _emailInvalid = MutableLiveData<ArchitectureEvent<Boolean>>()
    val emailInvalid: LiveData<ArchitectureEvent<Boolean>> get() = _emailInvalid
    private val _genericError = MutableLiveData<ArchitectureEvent<Int>>()
    val genericError: LiveData<ArchitectureEvent<Int>> get() = _genericError
    val showProgressBar by lazy { MutableLiveData<Boolean>().apply { value = false } }

    private val _phoneEmailCheckPassed = MutableLiveData<ArchitectureEvent<Boolean>>()
    val phoneEmailCheckPassed: LiveData<ArchitectureEvent<Boolean>> get() = _phoneEmailCheckPassed
    private val _profileUpdateRequired = MutableLiveData<ArchitectureEvent<Boolean>>()
    val profileUpdateRequired: LiveData<ArchitectureEvent<Boolean>> get() = _profileUpdateRequired
    /**
     * Mutable by the caller; nothing in this class reads or resets it.
     */
    var firstLoad = true

    /**
     * Every flag starts as an event carrying false, so observers get a defined value on the first
     * subscription instead of nothing.
     */
    init {
        _emailExists.value = ArchitectureEvent(false)
        _phoneNumberExists.value = ArchitectureEvent(false)
        _emailInvalid.value = ArchitectureEvent(false)
        _phoneNumberInvalid.value = ArchitectureEvent(false)
        _phoneEmailCheckPassed.value = ArchitectureEvent(false)
        _profileUpdateRequired.value = ArchitectureEvent(false)
    }

    fun checkEmailAndPhoneNumber() {
        showProgressBar.value = true

        // Both the email address and the phone number must already be set on the user; a null
        // value in either field throws here, after the progress bar has been switched on.
        repository.checkEmailAndPhoneNumber(user.value!!.emailAddress!!, user.value!!.phoneNumber!!,
                EmailPhoneCheckCallback(this), ErrorResponseHandler(this))
    }
}
