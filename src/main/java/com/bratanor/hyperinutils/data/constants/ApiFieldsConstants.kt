/*
 * Maps API field constants to the field-name strings the API uses, with helpers that turn lists of
 * constants or constant names into field names.
 */
package com.bratanor.hyperinutils.data.constants

enum class ApiFieldsConstants(val fieldName: String) {
    IMAGES("images"),
    UNFORMATTED_OPENING_HOURS("unformatted_opening_hours"),
    OPENING_HOURS("opening_hours"),
    CONTACT("contact"),
    DESCRIPTION("description"),
    SOCIAL_MEDIA("social_media"),
    LUNCH_MENU("lunch_menu"),
    LOGO("logo"),
    DESCRIPTION_TITLE_IN_ALL_LANGUAGES("description_title_in_all_languages");

    companion object {
        fun getAllFieldName(enumList: List<ApiFieldsConstants>): List<String> =
            enumList.map {
                it.fieldName
            }

        fun getEnumName(keyValue: List<String>): List<String> =
            keyValue.map {
                // valueOf throws IllegalArgumentException unless the string exactly matches a
                // constant name, so "IMAGES" works but "images" fails.
                valueOf(it).fieldName
            }
    }
}
