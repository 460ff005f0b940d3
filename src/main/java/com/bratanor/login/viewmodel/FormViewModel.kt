/*
 * Base view model that gives each form field (email, phone, first name, last name, PIN) its own
 * LiveData string for a validation error message.
 */
package com.bratanor.login.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class FormViewModel(application: Application) : AndroidViewModel(application) {

    var emailError = MutableLiveData<String>()
    var phoneError = MutableLiveData<String>()
    var firstNameError = MutableLiveData<String>()
    var lastNameError = MutableLiveData<String>()
    var pinError = MutableLiveData<String>()
}
