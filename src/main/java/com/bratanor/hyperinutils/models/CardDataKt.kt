@file:JvmName("CardDataKt")

package com.bratanor.hyperinutils.models

/**
 * Caption exists only with an end date; a null label leaves only the date, giving "2024-01-01"-style
 * text.
 */
fun LatestItem.toCardData(defaultEndDateLabel: String? = null): CardData =
    CardData(
        displayImageUrl,
        offerItemId,
        placeHolderDrawable,
        displayName,
        title,
        captionText =
            endDate?.let { if (defaultEndDateLabel == null) "${endDate}" else "$defaultEndDateLabel ${endDate}" })
