package com.bratanor.user.repositories

import android.content.Context

import androidx.lifecycle.LiveData

import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.user.data.UserDocumentsWebservice
import com.bratanor.user.db.UserDocumentsDao
import com.bratanor.user.mappers.UserDocumentMapper
import com.bratanor.user.model.UserDocumentEntity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserDocumentsRepository private constructor(val applicationContext: Context) {

    private val userDocumentsWebservice: UserDocumentsWebservice by lazy { UserDocumentsWebservice(applicationContext) }
    private val dao: UserDocumentsDao by lazy { AppUserDatabase.getInstance(applicationContext).userDocumentsDao }
    private val userRepository: UserRepository by lazy { UserRepository.getInstance(applicationContext) }

    fun fetchDocuments(forceFetch: Boolean, errorHandling: (ApiErrorEntity) -> Unit) {
        // The web fetch is skipped only when documents were already fetched for a logged-in user
        // and no refresh is forced; a failed fetch leaves the flag unchanged, so the next call
        // tries again.
        if (!fetchedAfterLogin || forceFetch) {
            userDocumentsWebservice.getShoppingCenterUserDocumentsData(
                documentListListener = {
                    val mapper = UserDocumentMapper()
                    updateAllLoyaltyDocuments(it.items.map { document -> mapper.map(document) })
                    userRepository.getUser { user -> updateDocumentsFetchedAfterLogin(user.userToken != null) }
                },
                errorListener = { errorHandling(it) }
            )
        }
    }

    private fun updateAllLoyaltyDocuments(documents: List<UserDocumentEntity>) {
        // Stores the freshly fetched documents in the background
        GlobalScope.launch { dao.updateAll(documents) }
    }

    fun getLoyaltyDocuments(errorHandling: (ApiErrorEntity) -> Unit): LiveData<List<UserDocumentEntity>> {
        val languageCode = BratanorLanguageHelper.getLanguageInUse(applicationContext)

        fetchDocuments(forceFetch = false, errorHandling)

        // The returned LiveData reads the local table, so it shows cached rows at once and updates
        // when the background fetch writes new documents.
        return dao.getLanguageSpecifiedDocuments(languageCode)
    }

    fun getUnapprovedLoyaltyDocuments(
        successListener: (LiveData<List<UserDocumentEntity>>) -> Unit,
        errorHandling: (ApiErrorEntity) -> Unit
    ) {
        // The forced refresh runs in parallel with the accepted-documents request, so the
        // unapproved list may be built before fresh documents are stored.
        fetchDocuments(forceFetch = true, errorHandling)

        userRepository.getUser { user ->
            userDocumentsWebservice.getAcceptedUserDocumentsData(
                user = user,
                listener = {
                    val languageCode = BratanorLanguageHelper.getLanguageInUse(applicationContext)

                    successListener(dao.getUnapprovedDocuments(languageCode, it))
                },
                errorListener = { errorHandling(it) }
            )
        }
    }

    fun sendDocumentsApprovalStatus(acceptedIds: List<Long>, successListener: (String) -> Unit, errorHandling: (ApiErrorEntity) -> Unit) {
        userRepository.getUser { user ->
            val userToken = user.userToken
            // With no user token nothing is sent and neither listener is called.
            if (userToken != null) {
                userDocumentsWebservice.acceptUserDocumentsData(
                    acceptedIds = acceptedIds,
                    communityId = user.communityId!!,
                    token = userToken,
                    listener = { successListener(it) },
                    errorListener = { errorHandling(it) }
                )
            }
        }
    }

    fun updateDocumentsFetchedAfterLogin(fetched: Boolean) {
        fetchedAfterLogin = fetched
    }

    companion object {
        @Volatile
        private var instance: UserDocumentsRepository? = null
        /**
         * The flag lives in the companion object, so it is shared by every caller and stays set
         * until updateDocumentsFetchedAfterLogin resets it.
         */
        private var fetchedAfterLogin = false

        /**
         * Double-checked singleton: only the application context is kept, so no Activity leaks;
         * the volatile field makes a newly set instance visible to other threads.
         */
        fun getInstance(context: Context): UserDocumentsRepository = instance
            ?: synchronized(this) {
                UserDocumentsRepository(context.applicationContext).also { instance = it }
            }
    }
}
