/*
 * Per-user action that requests the user's documents through the documents webservice. It reports
 * unapproved document ids to onSuccess and API errors to onError.
 */
package app.user.lambdas

import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserDocumentsRepository
import app.callbacks2.ErrorListenerDispatcher

class UserDocumentsFetcher(
    private val repository: UserDocumentsRepository,
    private val onSuccess: (List<Long>) -> Unit,
    private val onError: (ApiErrorEntity) -> Unit
) : (User) -> Unit {
    override fun invoke(user: User) {
        // Without a user token, no request is sent and neither callback runs.
        user.userToken?.let {
            repository.userDocumentsWebservice.getUserDocumentsData(
                user.communityId!!,
                it,
                UnapprovedDocumentIdsCallback(onSuccess),
                ErrorListenerDispatcher(onError)
            )
        }

    }
}
