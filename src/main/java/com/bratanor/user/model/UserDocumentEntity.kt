/*
 * Room row in the userDocuments table keyed by id, where the urls list is stored through the
 * Converters.UrlList type converter and Parcelize lets the row travel in Bundles. Unlike
 * UserDocumentDto it keeps no approved field, and its type is compared against the constants
 * below.
 */
package com.bratanor.user.model

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.bratanor.user.db.Converters
import kotlinx.android.parcel.Parcelize

@Parcelize
@TypeConverters(Converters.UrlList::class)
@Entity(tableName = "userDocuments")
@Keep
data class UserDocumentEntity(
    @PrimaryKey
    val id: Long,
    val type: String,
    val urls: List<UrlEntity>
) : Parcelable {
    companion object {
        const val MOBILE_LOYALTY_TERMS = "MOBILE_LOYALTY_TERMS"
        const val MOBILE_LOYALTY_PRIVACY_POLICY = "MOBILE_LOYALTY_PRIVACY_POLICY"
        const val MOBILE_LOYALTY_TERMS_AND_PRIVACY = "MOBILE_LOYALTY_TERMS_AND_PRIVACY"
    }
}
