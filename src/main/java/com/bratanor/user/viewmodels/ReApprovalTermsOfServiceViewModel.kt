/*
 * Runs a terms re-approval screen: it loads the user's unapproved loyalty documents, keeps the
 * consent checkboxes and their visibility in step, and sends the approval. Documents arrive as
 * LiveData from the repository and feed loyaltyDocuments, which decides which boxes show and may
 * pre-tick privacy. ageCheckVisible merges needAgeCheck with ageCheckToggle, and allValid
 * recombines the three boxes with that visibility whenever any source changes. Errors from loading
 * and from sending both become one-shot genericError events.
 */
package com.bratanor.user.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.user.DefaultCommonUserProxy
import com.bratanor.user.helper.LoyaltyErrorHandler
import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.repositories.UserDocumentsRepository
import com.bratanor.user.repositories.UserRepository

internal class ReApprovalTermsOfServiceViewModel(application: Application) : AndroidViewModel(application) {

    private val userDocumentsRepository by lazy {
        UserDocumentsRepository.getInstance(application.applicationContext)
    }

    private val userRepository by lazy { UserRepository.getInstance(application.applicationContext) }

    private val commonUserProxy by lazy { DefaultCommonUserProxy.getInstance(application.applicationContext).commonUserProxy }

    /**
     * A MediatorLiveData so the repository's LiveData can be attached as a source in init.
     */
    val loyaltyDocuments = MediatorLiveData<List<UserDocumentEntity>>()

    private val _genericError = MediatorLiveData<ArchitectureEvent<Int>>()

    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = _genericError

    val reApprovalSucceed by lazy { MutableLiveData<Boolean>().apply { value = false } }

    val ageCheck by lazy { MutableLiveData<Boolean>().apply { value = false } }

    val termsAndConditions by lazy { MutableLiveData<Boolean>().apply { value = false } }

    val privacyPolicy by lazy { MutableLiveData<Boolean>().apply { value = false } }

    val privacyPolicyVisible by lazy { MutableLiveData<Boolean>().apply { value = false } }

    val ageCheckVisible by lazy { MediatorLiveData<Boolean>().apply { value = false } }

    /**
     * Starts true, so the age box's visibility follows ageCheckToggle alone until a caller sets
     * this false.
     */
    val needAgeCheck by lazy { MutableLiveData<Boolean>().apply { value = true } }

    val ageCheckToggle by lazy { MutableLiveData<Boolean>().apply { value = false } }

    /**
     * Has no value until it is observed and one of its sources emits.
     */
    val allValid = MediatorLiveData<Boolean>()

    init {
        // Loading starts as soon as the view model is built; a failure is posted as a one-shot
        // error event carrying a message resource ID.
        // Two documents show the privacy switch; a single one stands for both. The age box is
        // asked for only with the loyalty terms.
        userDocumentsRepository.getUnapprovedLoyaltyDocuments({
            loyaltyDocuments.addSource(it) { documents ->
                loyaltyDocuments.value = documents
                privacyPolicyVisible.value = documents.size == 2
                if (documents.size == 1) privacyPolicy.value = true
                // Example: documents of types MOBILE_LOYALTY_TERMS and another type give a visible
                // privacy switch and a toggle of true.
                ageCheckToggle.value = documents.any {
                    it.type == UserDocumentEntity.MOBILE_LOYALTY_TERMS || it.type == UserDocumentEntity.MOBILE_LOYALTY_TERMS_AND_PRIVACY
                }
            }
        }, { _genericError.value = ArchitectureEvent(it.errorMessagesId) })

        ageCheckVisible.addSource(needAgeCheck) {
            // Example: terms true, privacy true, age false clears the toggle, which hides the age
            // box, so allValid then only needs terms and privacy.
            if (termsAndConditions.value == true && privacyPolicy.value == true && ageCheck.value == false) {
                ageCheck.value = false
                ageCheckToggle.value = false
            }
            ageCheckVisible.value = it && ageCheckToggle.value == true
        }

        ageCheckVisible.addSource(ageCheckToggle) {
            if (termsAndConditions.value == true && privacyPolicy.value == true && ageCheck.value == false) {
                ageCheck.value = false
                // Writing false re-enters this observer with false, and that pass computes a
                // hidden age box.
                if (it) ageCheckToggle.value = false
            }
            ageCheckVisible.value = needAgeCheck.value == true && it
        }

        // Every source reads the current value of all four, so the order in which the boxes change
        // does not matter; ageCheckVisible serves as the need-age flag.
        allValid.addSource(privacyPolicy) { allValid.value = combineValidity(termsAndConditions.value == true, privacyPolicy.value == true, ageCheck.value == true, ageCheckVisible.value == true) }
        allValid.addSource(termsAndConditions) { allValid.value = combineValidity(termsAndConditions.value == true, privacyPolicy.value == true, ageCheck.value == true, ageCheckVisible.value == true) }
        allValid.addSource(ageCheck) { allValid.value = combineValidity(termsAndConditions.value == true, privacyPolicy.value == true, ageCheck.value == true, ageCheckVisible.value == true) }
        allValid.addSource(ageCheckVisible) { allValid.value = combineValidity(termsAndConditions.value == true, privacyPolicy.value == true, ageCheck.value == true, ageCheckVisible.value == true) }
    }

    // The age check only counts when it is required
    fun combineValidity(termsAndConditionsValue: Boolean, privacyPolicyValue: Boolean, ageCheckValue: Boolean, needAgeCheckValue: Boolean) =
            if (needAgeCheckValue) {
                termsAndConditionsValue && privacyPolicyValue && ageCheckValue
            } else {
                termsAndConditionsValue && privacyPolicyValue
            }


    fun sendDocumentsApprovalStatus() {
        // Throws if called before any documents have loaded; otherwise it sends the IDs of every
        // loaded document.
        userDocumentsRepository.sendDocumentsApprovalStatus(loyaltyDocuments.value!!.map { it.id }, { termsApprovedResponse: String ->
            LoyaltyErrorHandler.termsApproved(userRepository.requestCodeMap)
            reApprovalSucceed.value = true
        }, { _genericError.value = ArchitectureEvent(it.errorMessagesId) })
    }

    fun removeUser() {
        // Passes the application and null to the shared user proxy.
        commonUserProxy.removeUser(this.getApplication<Application>(), null)
    }
}
