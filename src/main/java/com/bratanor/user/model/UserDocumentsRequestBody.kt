/*
 * Groups UserDocumentRequestEntity items, so a body lists documents only by id.
 */
package com.bratanor.user.model

import androidx.annotation.Keep

@Keep
data class UserDocumentsRequestBody(
    val items: List<UserDocumentRequestEntity>
)
