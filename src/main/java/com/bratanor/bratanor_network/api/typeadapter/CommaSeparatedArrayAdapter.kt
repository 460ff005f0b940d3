package com.bratanor.bratanor_network.api.typeadapter

import android.text.TextUtils
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * Type adapter reading a comma separated JSON string into
 * a string array and writing a string array back as a comma separated string.
 */
class CommaSeparatedArrayAdapter : TypeAdapter<Array<String>>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, values: Array<String>?) {
        // A null array writes nothing at all, not even a JSON null.
        if (values == null) return
        if (writer == null) return

        writer.value(TextUtils.join(",", values))
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): Array<String> {

        var values = mutableListOf<String>()

        if (reader == null) return values.toTypedArray()
        // A JSON null or any token other than a string yields an empty array, never null.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
        } else if (reader.peek() == JsonToken.STRING) {
            val inputString = reader.nextString()
            // Split keeps empty pieces, so "a,,b" gives three entries and an empty string gives
            // one empty entry.
            values.addAll(inputString.split(","))
        } else {
            reader.skipValue()
        }

        return values.toTypedArray()
    }
}
