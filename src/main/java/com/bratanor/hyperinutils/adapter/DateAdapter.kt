/*
 * Converts Date values to and from Gson JSON strings with the day.month.year pattern. Both
 * directions lock the one shared formatter, since SimpleDateFormat holds mutable state and is not
 * thread-safe.
 */
package com.bratanor.hyperinutils.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

object DateAdapter {

    val dateFormat: DateFormat = SimpleDateFormat("d.M.yyyy")

    class ApiDateFormatAdapter : TypeAdapter<Date>() {
        override fun read(reader: JsonReader?): Date {
            val text = reader?.nextString()
            return synchronized(dateFormat) { dateFormat.parse(text) }!!
        }

        override fun write(writer: JsonWriter?, value: Date) {
            writer?.value(synchronized(dateFormat) { dateFormat.format(value) })
        }
    }

}
