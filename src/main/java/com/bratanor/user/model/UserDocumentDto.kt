/*
 * One document as received: id, type, its URLs and a nullable approved value.
 */
package com.bratanor.user.model

import androidx.annotation.Keep

@Keep
data class UserDocumentDto(
    val id: Long,
    val type: String,
    val urls: List<UrlDto>,
    val approved: String?
)
