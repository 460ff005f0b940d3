/*
 * Callback that takes a documents response and keeps the items whose approved field is null or
 * empty. It passes their ids, in response order, to the wrapped callback.
 */
package app.user.lambdas

import com.bratanor.user.model.UserDocumentDto
import com.bratanor.user.model.UserDocumentsDto

class UnapprovedDocumentIdsCallback(private val callback: (List<Long>) -> Unit)
    : (UserDocumentsDto) -> Unit {
    override fun invoke(documentDto: UserDocumentsDto) {
        val unapprovedIds = documentDto.items
            .filter { it.approved.isNullOrEmpty() }
            .map { it.id }
        // Runs even when no item matches, passing an empty list.
        callback(unapprovedIds)
    }
}
