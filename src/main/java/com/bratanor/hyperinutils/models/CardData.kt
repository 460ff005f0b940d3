/*
 * Holds one card's image, id, placeholder resource and texts. The caption may be null.
 */
package com.bratanor.hyperinutils.models

data class CardData(
    val mediaDisplayImageUrl: String,
    val mediaId: Long,
    val mediaPlaceHolderDrawable: Int,
    val primaryText: String,
    val supportingText: String,
    val captionText: String? = null
)
