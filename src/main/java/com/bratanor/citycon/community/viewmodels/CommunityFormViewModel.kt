package com.bratanor.citycon.community.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bratanor.login.viewmodel.FormViewModel

/**
 * Form base of the community sign-up screens: adds the profile fields' validation messages to the
 * login form's ones.
 */
open class CommunityFormViewModel(application: Application) : FormViewModel(application) {

    /**
     * These are vars. Assigning a new LiveData leaves observers attached to the old one.
     */
    var birthdateError = MutableLiveData<String>()
    var userGenderError = MutableLiveData<String>()
    var postalCodeError = MutableLiveData<String>()
}
