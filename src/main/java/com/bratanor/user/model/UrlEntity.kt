/*
 * Parcelable counterpart of UrlDto, held in UserDocumentEntity.urls for Room and Bundles.
 */
package com.bratanor.user.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class UrlEntity(
    val lang: String,
    val url: String
) : Parcelable
