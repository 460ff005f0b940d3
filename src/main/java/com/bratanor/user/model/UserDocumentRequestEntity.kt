/*
 * Identifies one document by id alone, used as an item of UserDocumentsRequestBody.
 */
package com.bratanor.user.model

import androidx.annotation.Keep

@Keep
data class UserDocumentRequestEntity(
    val id: Long
)
