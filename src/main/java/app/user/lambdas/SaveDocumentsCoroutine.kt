/*
 * Suspending job that makes the documents DAO match the given list. It first calls deleteAllExcept
 * with the list's ids, then saveAll with the full list, so it must run inside a coroutine.
 */
package app.user.lambdas

import com.bratanor.user.model.UserDocumentEntity
import com.bratanor.user.repositories.UserDocumentsRepository

class SaveDocumentsCoroutine(
    private val repository: UserDocumentsRepository,
    private val documents: List<UserDocumentEntity>
) {
    suspend fun run() {
        repository.dao.deleteAllExcept(documents.map { it.id })
        repository.dao.saveAll(documents)
    }
}
