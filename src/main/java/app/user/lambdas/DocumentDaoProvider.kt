/*
 * Provider that returns the documents DAO from the UserDocumentsDatabase instance. It looks up
 * that instance through getInstance with the documents repository's application context on every
 * invocation.
 */
package app.user.lambdas

import com.bratanor.user.db.UserDocumentsDatabase
import com.bratanor.user.db.UserDocumentsDao
import com.bratanor.user.repositories.UserDocumentsRepository

class DocumentDaoProvider(private val repository: UserDocumentsRepository)
    : () -> UserDocumentsDao {
    override fun invoke(): UserDocumentsDao {
        return UserDocumentsDatabase.getInstance(repository.applicationContext).userDocumentsDao()
    }
}
