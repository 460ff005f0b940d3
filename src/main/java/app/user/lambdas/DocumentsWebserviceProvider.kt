/*
 * Provider that builds a new UserDocumentsWebservice from the documents repository's application
 * context each time it is invoked.
 */
package app.user.lambdas

import com.bratanor.user.data.UserDocumentsWebservice
import com.bratanor.user.repositories.UserDocumentsRepository

class DocumentsWebserviceProvider(private val repository: UserDocumentsRepository)
    : () -> UserDocumentsWebservice {
    override fun invoke(): UserDocumentsWebservice =
        UserDocumentsWebservice(repository.applicationContext)
}
