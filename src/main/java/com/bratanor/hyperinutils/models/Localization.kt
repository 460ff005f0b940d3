/*
 * Pairs one lookup key with its text; Localizations turns a list of these into a map.
 */
package com.bratanor.hyperinutils.models

data class Localization(
    val key: String,
    val text: String
)
