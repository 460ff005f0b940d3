/*
 * Converts a gender between its localized display string and its backend string, both read as
 * string resources through the given Context; each lookup compares text against all three
 * constants in order.
 */
package com.bratanor.user.model

import android.content.Context
import com.bratanor.commonuser.R

enum class Gender(val genderFront: Int, val genderBackend: Int) {
    MALE(R.string.preferences_male, R.string.preferences_gender_male_id),
    FEMALE(R.string.preferences_female, R.string.preferences_gender_female_id),
    NONE(R.string.preferences_none, R.string.preferences_gender_none_id);

    companion object {
        @JvmStatic
        fun getGenderBack(text: String?, context: Context): String? {
            for (v in values()) if (context.getString(v.genderFront) == text) return context.getString(
                v.genderBackend
            )
            return null
        }

        @JvmStatic
        fun getGenderDisplay(text: String?, context: Context): String? {
            // Inverse of getGenderBack: a null or unmatched text, including one already in display
            // form, falls through to null.
            for (v in values()) if (context.getString(v.genderBackend) == text) return context.getString(
                v.genderFront
            )
            return null
        }
    }
}
