package com.bratanor.user.repositories

import com.bratanor.user.model.User

/**
 * Marks the documents as fetched after login when the received user is logged in.
 * @param documentsRepository instance of [UserDocumentsRepository] repository
 */
internal class DocumentsLoginListener(private val documentsRepository: UserDocumentsRepository) :
    (User) -> Unit {
    /**
     * Passing a user who is not logged in leaves the flag unchanged. It never resets it to false.
     * removeUser does the reset.
     */
    override fun invoke(user: User) {
        if (user.loggedIn) {
            documentsRepository.updateDocumentsFetchedAfterLogin(true)
        }
    }
}
