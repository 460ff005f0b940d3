/*
 * Describes an event that Room stores in the events table, keyed by id, and that can also be
 * parcelled or serialized.
 */
package com.bratanor.hyperinutils.models

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.bratanor.hyperinutils.db.Converters
import java.io.Serializable
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * Room cannot store Date or List<String> directly, so the converters listed in TypeConverters map
 * publishDate and images to column values.
 */
@Keep
@Parcelize
@Entity(tableName = "events")
@TypeConverters(Converters.DateConverter::class, Converters.StringList::class)
data class Event(
    @PrimaryKey val id: Long,
    val content: String,
    val publishDate: Date,
    val title: String,
    val priority: Int,
    val additionalHeading: String,
    val images: List<String>,
    val introduction: String
) : Parcelable, Serializable
