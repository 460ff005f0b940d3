/*
 * Room type converters that let list and date values be stored in single columns. Each list kind
 * is written as a Gson JSON array string and read back through a TypeToken, and dates are stored
 * as epoch milliseconds. A null list column reads back as an empty list, so callers get a list for
 * every row.
 */
package com.bratanor.hyperinutils.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bratanor.hyperinutils.models.Store
import java.util.Date

object Converters {
    class StoreList {
        @TypeConverter
        fun fromJson(gsonString: String?): List<Store> {
            if (gsonString == null) {
                return ArrayList()
            }
            // The anonymous TypeToken subclass keeps the generic element type available at run
            // time, which Gson needs to build Store objects instead of untyped maps.
            val listType = object : TypeToken<ArrayList<Store>>() {}.getType()
            return Gson().fromJson(gsonString, listType)
        }

        @TypeConverter
        fun toJson(stores: List<Store>): String {
            return Gson().toJson(stores)
        }
    }

    class DateConverter {
        @TypeConverter
        fun dateToTimestamp(value: Date?): Long? {
            return value?.time
        }

        @TypeConverter
        fun fromTimestamp(value: Long?): Date? {
            return if (value != null) Date(value) else null
        }
    }

    class ExcludedDates {
        @TypeConverter
        fun fromJson(gsonString: String?): List<String> {
            if (gsonString == null) {
                return ArrayList()
            }
            val listType = object : TypeToken<ArrayList<String?>?>() {}.getType()
            return Gson().fromJson<List<String>>(gsonString, listType)
        }

        @TypeConverter
        fun toJson(date: List<String>): String {
            return Gson().toJson(date)
        }
    }

    class ConsentDocuments {
        @TypeConverter
        fun fromJson(gsonString: String?): List<Long> {
            // Unlike the other list converters, this one also treats an empty string as no data
            // and returns an empty list.
            if (gsonString == null || gsonString.isEmpty()) {
                return ArrayList()
            }
            val listType = object : TypeToken<ArrayList<Long>>() {}.getType()
            return Gson().fromJson(gsonString, listType)
        }

        @TypeConverter
        fun toJson(ids: List<Long>): String {
            return Gson().toJson(ids)
        }
    }

    class StringList {
        @TypeConverter
        fun fromJson(gsonString: String?): List<String> {
            if (gsonString == null) {
                return ArrayList()
            }
            val listType = object : TypeToken<ArrayList<String?>?>() {}.getType()
            return Gson().fromJson<List<String>>(gsonString, listType)
        }

        @TypeConverter
        fun toJson(ids: List<String>): String {
            return Gson().toJson(ids)
        }
    }
}
