/*
 * Holds the profile form's state: the current community user, three consent flags that start
 * false, a derived completion flag and loyalty documents loaded from a repository. On construction
 * it mirrors the repository's document LiveData into loyaltyDocuments and turns each load failure
 * into a one-shot generic error event carrying a message id. The completion mediator uses the
 * three consent flags as sources, each paired with an observer built from this model.
 * acceptTermsIfAllChecked marks the user's terms as accepted only when all three checks pass.
 */
package com.bratanor.citycon.community.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.observers.SwitchingObserver
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.repositories.UserDocumentsRepository

class ProfileFormViewModel(application: Application) : CommunityFormViewModel(application) {

    private val communityUserLazy = lazy {
        MutableLiveData<CommunityUserI>()
    }
    val communityUser: MutableLiveData<CommunityUserI> by communityUserLazy
    private val documentsRepositoryLazy = lazy {
        UserDocumentsRepository.getInstance(application.applicationContext)
    }
    private val documentsRepository: UserDocumentsRepository by documentsRepositoryLazy
    /**
     * Each consent flag starts false, so the form opens unchecked and the completion checks
     * compare against a defined value instead of null.
     */
    private val ageCheckLazy = lazy {
        MutableLiveData<Boolean>().also { it.value = false }
    }

    val ageCheck: MutableLiveData<Boolean> by ageCheckLazy

    private val termsLazy = lazy {
        MutableLiveData<Boolean>().also { it.value = false }
    }

    val termsAndConditions: MutableLiveData<Boolean> by termsLazy

    private val privacyPolicyLazy = lazy {
        MutableLiveData<Boolean>().also { it.value = false }
    }

    val privacyPolicy: MutableLiveData<Boolean> by privacyPolicyLazy

    private val profileDataCompletedLazy = lazy {
        MediatorLiveData<Boolean>().also { it.value = false }
    }

    /**
     * Private mediators that back the genericError and loyaltyDocuments getters; genericError
     * hands out only the read-only LiveData type.
     */
    private val genericErrorEvents = MediatorLiveData<ArchitectureEvent<Int>>()
    private val loyaltyDocumentsData = MediatorLiveData<List<UserDocumentEntity>>()

    val profileDataCompleted: MediatorLiveData<Boolean> by profileDataCompletedLazy

    /**
     * Recomputes completion when the terms value changes: it is true only if privacy and age are
     * also true, e.g. terms=true, privacy=true, age=false gives false.
     */
    private val termsOfServiceObserver = Observer<Boolean> { t ->
        val privacy = privacyPolicyLazy.value
        val age = ageCheckLazy.value
        val completed: Boolean = privacy != null && privacy.value == true && t != null && t && age != null && age.value == true
        profileDataCompleted.value = completed
    }

    /**
     * Same rule driven by a change in the privacy flag; t is the new privacy value and is combined
     * with the current terms and age values.
     */
    private val piracySevice = Observer<Boolean> { t ->
        val terms = termsLazy.value
        val age = ageCheckLazy.value
        val completed: Boolean =
            terms != null && terms.value == true && t
                    && age != null && age.value == true
        profileDataCompleted.value = completed
    }


    /**
     * Same rule driven by a change in the age flag; t is the new age value.
     */
    private val ageCheckObserver = Observer<Boolean> { t ->
        val terms = termsLazy.value
        val privacy = privacyPolicyLazy.value
        val completed: Boolean =
            terms != null && terms.value == true && privacy != null && privacy.value == true && t
        profileDataCompleted.value = completed
    }

    fun acceptTermsIfAllChecked(
        termsAccepted: Boolean,
        privacyAccepted: Boolean,
        ageChecked: Boolean
    ): Boolean {
        val checked = termsAccepted && privacyAccepted && ageChecked
        if (checked) {
            // Requires communityUser to hold a user whenever all three checks are true, because !!
            // throws on null.
            communityUser.value!!.termsOfServiceAccepted = true
        }
        return checked
    }

    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = genericErrorEvents

    val loyaltyDocuments: MediatorLiveData<List<UserDocumentEntity>>
        get() = loyaltyDocumentsData

    init {
        // Load loyalty documents, reporting failures as generic error events
        loyaltyDocumentsData.addSource(
            documentsRepository.getLoyaltyDocuments { errorResponse: ApiErrorEntity ->
                genericErrorEvents.value = ArchitectureEvent(errorResponse.errorMessagesId)
            }, Observer { loyaltyDocumentsData.value = it }
        )

        // Subscribe to all field changes
        profileDataCompleted.addSource(privacyPolicy, SwitchingObserver(this))

        // The terms and age flags also feed the completion mediator, each through its own observer
        // type.
        profileDataCompleted.addSource(termsAndConditions, app.callbacks2.LiveDataObserver(this))
        profileDataCompleted.addSource(ageCheck, app.membership.observers.LiveDataObserver(this))
    }

}
