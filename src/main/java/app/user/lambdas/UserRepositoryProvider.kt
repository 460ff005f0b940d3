/*
 * Provider that lets the documents repository reach the user repository by calling
 * UserRepository.getInstance with its own application context.
 */
package app.user.lambdas

import com.bratanor.user.repositories.UserDocumentsRepository
import com.bratanor.user.repositories.UserRepository

class UserRepositoryProvider(private val repository: UserDocumentsRepository)
    : () -> UserRepository {
    override fun invoke(): UserRepository =
        UserRepository.getInstance(repository.applicationContext)
}
