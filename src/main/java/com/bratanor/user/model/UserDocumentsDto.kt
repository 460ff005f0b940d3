/*
 * Wraps the list of UserDocumentDto items that arrive together in one response.
 */
package com.bratanor.user.model

import androidx.annotation.Keep

@Keep
data class UserDocumentsDto(
    val items: List<UserDocumentDto>
)
