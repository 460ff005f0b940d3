/*
 * Holds a language code with its text, read from attributes of an XML element through Simple XML
 * and passed between Android components as a Parcelable.
 */
package com.bratanor.hyperinutils.utils

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * With strict set to false, Simple XML ignores unknown attributes and elements when it reads this
 * type.
 */
@Keep
@Root(strict = false)
data class LocalizedString(
    @field: Attribute
    var languageCode: String? = null,

    @field: Attribute
    var value: String? = null
) : Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them; changing one order
     * without the other swaps languageCode and value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageCode)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalizedString> {
        override fun createFromParcel(parcel: Parcel): LocalizedString {
            return LocalizedString(parcel)
        }

        override fun newArray(size: Int): Array<LocalizedString?> {
            return arrayOfNulls(size)
        }
    }

}
