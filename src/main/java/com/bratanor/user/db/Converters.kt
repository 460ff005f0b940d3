/*
 * Room type converters that store a list of UrlEntity as one JSON text column through Gson and
 * read it back.
 */
package com.bratanor.user.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bratanor.user.model.UrlEntity

object Converters {
    class UrlList {
        @TypeConverter
        fun toJson(urls: List<UrlEntity>): String {
            return Gson().toJson(urls)
        }

        @TypeConverter
        fun fromJson(value: String?): List<UrlEntity> {
            // A NULL column reads back as an empty list, so callers never get null.
            if (value == null) return ArrayList()
            val listType = object : TypeToken<List<UrlEntity>>() {}.type
            return Gson().fromJson(value, listType)
        }
    }
}
