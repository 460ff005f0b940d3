/*
 * Provider that lets the user repository reach the documents repository by calling
 * UserDocumentsRepository.getInstance with the user repository's application context.
 */
package app.user.lambdas

import com.bratanor.user.repositories.UserDocumentsRepository
import com.bratanor.user.repositories.UserRepository

class DocumentsRepositoryProvider(private val repository: UserRepository)
    : () -> UserDocumentsRepository {
    override fun invoke(): UserDocumentsRepository =
        UserDocumentsRepository.getInstance(repository.applicationContext)

}
