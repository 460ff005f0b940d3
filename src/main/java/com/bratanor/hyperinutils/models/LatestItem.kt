/*
 * Display data for one latest item; endDate stays null unless given.
 */
package com.bratanor.hyperinutils.models

data class LatestItem(
    val title: String,
    val displayImageUrl: String,
    val placeHolderDrawable: Int,
    val displayName: String,
    val offerItemId: Long,
    val endDate: String? = null
)
