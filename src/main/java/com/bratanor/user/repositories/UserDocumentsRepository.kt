/*
 * Keeps the user's loyalty documents in step between a remote webservice and a local DAO through
 * one shared repository. Fetched items are mapped to UserDocumentEntity and saved on a background
 * coroutine, while reads return LiveData straight from the DAO. The companion flag
 * fetchedAfterLogin lets non-forced reads skip the network after a successful fetch for a user who
 * holds a token. Approvals are posted back with that user's token and community id.
 */
package com.bratanor.user.repositories

import android.content.Context

import androidx.lifecycle.LiveData
import app.network.listeners.ErrorHandlingListener
import app.user.lambdas.DocumentDaoProvider
import app.user.lambdas.DocumentsWebserviceProvider
import app.user.lambdas.SaveDocumentsCoroutine
import app.user.lambdas.UserDocumentsFetcher
import app.user.lambdas.UserRepositoryProvider

import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.user.data.UserDocumentsWebservice
import com.bratanor.user.db.UserDocumentsDao
import com.bratanor.user.mappers.UserDocumentMapper
import com.bratanor.user.model.UserDocumentEntity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from getInstance, which passes in the
 * application context.
 */
class UserDocumentsRepository private constructor(val applicationContext: Context) {

    /**
     * These three collaborators are built by provider lambdas on first access, so nothing is
     * created until a method needs it.
     */
    internal val userDocumentsWebservice: UserDocumentsWebservice by lazy(DocumentsWebserviceProvider(this))
    internal val dao: UserDocumentsDao by lazy(DocumentDaoProvider(this))
    private val userRepository: UserRepository by lazy(UserRepositoryProvider(this))

    fun fetchDocuments(forceFetch: Boolean, errorHandling: (ApiErrorEntity) -> Unit) {
        // A non-forced call sends no request once fetchedAfterLogin is true, and forceFetch always
        // bypasses the flag.
        if (!fetchedAfterLogin || forceFetch) {
            // On success the mapped items are saved first, and the flag is then set to true only
            // if the user has a token, so a fetch made while logged out is repeated on the next
            // read.
            userDocumentsWebservice.getShoppingCenterUserDocumentsData(
                successListener = {
                    val mapper = UserDocumentMapper()
                    updateAllLoyaltyDocuments(it.items.map { document -> mapper.map(document) })
                    userRepository.getUser { user -> updateDocumentsFetchedAfterLogin(user.userToken != null) }
                },
                errorListener = ErrorHandlingListener(errorHandling)
            )
        }
    }

    private fun updateAllLoyaltyDocuments(documents: List<UserDocumentEntity>) {
        // Stores the freshly fetched documents in the background
        GlobalScope.launch { SaveDocumentsCoroutine(this@UserDocumentsRepository, documents).run() }
    }

    fun getLoyaltyDocuments(errorHandling: (ApiErrorEntity) -> Unit): LiveData<List<UserDocumentEntity>> {
        val languageCode = BratanorLanguageHelper.getLanguageInUse(applicationContext)

        fetchDocuments(forceFetch = false, errorHandling)

        // The DAO query for the current language is returned at once, without waiting for the
        // fetch started above.
        return dao.getLanguageSpecifiedDocuments(languageCode)
    }

    fun getUnapprovedLoyaltyDocuments(
        successListener: (LiveData<List<UserDocumentEntity>>) -> Unit,
        errorHandling: (ApiErrorEntity) -> Unit
    ) {
        // This fetch is forced, so every call reaches the network even after login.
        fetchDocuments(forceFetch = true, errorHandling)

        // The DAO query runs only after the user has been loaded, and the language is read at that
        // moment.
        userRepository.getUser(UserDocumentsFetcher(this, {
            val languageCode = BratanorLanguageHelper.getLanguageInUse(applicationContext)

            successListener(dao.getUnapprovedDocuments(languageCode, it))
        }, errorHandling))
    }

    fun sendDocumentsApprovalStatus(acceptedIds: List<Long>, successListener: (String) -> Unit, errorHandling: (ApiErrorEntity) -> Unit) {
        userRepository.getUser { user ->
            val userToken = user.userToken
            // Without a user token nothing is sent and neither listener is called, and with a
            // token the user's communityId must be non-null.
            if (userToken != null) {
                userDocumentsWebservice.acceptUserDocumentsData(
                    acceptedIds = acceptedIds,
                    communityId = user.communityId!!,
                    userToken = userToken,
                    successListener = successListener,
                    errorListener = ErrorHandlingListener(errorHandling)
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
         * The flag lives in the companion object, so every instance shares it, and it is not
         * marked volatile like the instance field.
         */
        private var fetchedAfterLogin = false

        fun getInstance(context: Context): UserDocumentsRepository = instance
            ?: synchronized(this) {
                UserDocumentsRepository(context.applicationContext).also { instance = it }
            }
    }
}
