/*
 * Runs the phone-number check and the sign-up request for a community user entered in a form. user
 * starts as a blank User that the form edits; checkPhoneNumber sends its email and phone to the
 * common community repository, and signUp sends a mapped copy with birth date and gender
 * reformatted. The four event LiveData start at false in init, and results come back through
 * MultiListener, ViewModelErrorListener, SignUpSuccessHandler and CouponOpenErrorListener, each
 * built with this model.
 */
package com.bratanor.citycon.community.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.community.async.ViewModelErrorListener
import app.callbacks.MultiListener
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.mappers.CommunityUserMapper
import com.bratanor.commonCommunity.repositories.CommonCommunityUserRepository
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.helpers.BirthDateValidator
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.Gender
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import app.membership.listeners.CouponOpenErrorListener
import signup.SignUpSuccessHandler

@SuppressLint("StaticFieldLeak")
class ConfirmNumberViewModel(application: Application) : CommunityFormViewModel(application) {

    private val application: Application = application

    /**
     * Starts true; internal, so code in the same module can read and change it.
     */
    internal var firstRun = true

    /**
     * Property initializers and init blocks run in source order, so the proxy singleton is
     * obtained before either repository.
     */
    init {
        CommunityProxy.getInstance(application)
    }

    internal val userRepository = UserRepository.getInstance(application.applicationContext)

    private val commonUserRepository = CommonCommunityUserRepository.getInstance(application.applicationContext)

    /**
     * Lazily seeded with a fresh User, exposed as CommunityUserI.
     */
    val user: MutableLiveData<CommunityUserI> by lazy {
        val user = User()
        MutableLiveData<CommunityUserI>().apply { setValue(user) }
    }

    internal val _phoneNumberExists = MutableLiveData<ArchitectureEvent<Boolean>>()
    val phoneNumberExists: LiveData<ArchitectureEvent<Boolean>> get() = _phoneNumberExists

    internal val _phoneNumberInvalid = MutableLiveData<ArchitectureEvent<Boolean>>()
    val phoneNumberInvalid: LiveData<ArchitectureEvent<Boolean>> get() = _phoneNumberInvalid

    val buttonEnabled: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply { setValue(true) }
    }

    internal val _phoneCheckPassed = MutableLiveData<ArchitectureEvent<Boolean>>()
    val phoneCheckPassed: LiveData<ArchitectureEvent<Boolean>> get() = _phoneCheckPassed

    internal val _registrationFinished = MutableLiveData<ArchitectureEvent<Boolean>>()
    val registrationFinished: LiveData<ArchitectureEvent<Boolean>> get() = _registrationFinished

    internal val _genericError = MutableLiveData<ArchitectureEvent<Int>>()
    val genericError: LiveData<ArchitectureEvent<Int>> get() = _genericError

    /**
     * Gives each event LiveData a false value before any observer attaches.
     */
    init {
        _phoneNumberExists.setValue(ArchitectureEvent(false))
        _phoneNumberInvalid.setValue(ArchitectureEvent(false))
        _phoneCheckPassed.setValue(ArchitectureEvent(false))
        _registrationFinished.setValue(ArchitectureEvent(false))
    }

    /**
     * Precondition: user must have both email and phone set, or the !! operators throw
     * NullPointerException once the button has already been disabled.
     */
    fun checkPhoneNumber() {
        buttonEnabled.setValue(false)
        val listener = ViewModelErrorListener(this)
        val emailAddress: String = user.value!!.emailAddress!!
        val phoneNumber: String = user.value!!.phoneNumber!!

        commonUserRepository.checkEmailAndPhoneNumber(
            emailAddress,
            phoneNumber,
            MultiListener(this)::onResponse,
            listener
        )
    }

    fun signUp(birthDateValidator: BirthDateValidator) {
        // Works on the result of userCopy() instead of user.value, then rewrites date of birth and
        // gender on that object before mapping.
        val user: CommunityUserI = user.value!!.userCopy()
        user.dateOfBirth = birthDateValidator.getFormattedBirthDate(user.dateOfBirth)
        user.gender = Gender.getGenderBack(user.gender, application)

        val successHandler: SignUpSuccessHandler = SignUpSuccessHandler(this)
        val failureListener: CouponOpenErrorListener = CouponOpenErrorListener(this)

        // The edited user is turned into a request body by CommunityUserMapper; signUp leaves
        // buttonEnabled as it is.
        commonUserRepository.signUp(
            CommunityUserMapper().mapBean(user),
            successHandler,
            failureListener
        )
    }


}
