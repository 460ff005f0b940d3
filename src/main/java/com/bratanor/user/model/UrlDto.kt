/*
 * Pairs a lang value with a URL, held in UserDocumentDto.urls.
 */
package com.bratanor.user.model

import androidx.annotation.Keep

@Keep
data class UrlDto(
    val lang: String,
    val url: String
)
