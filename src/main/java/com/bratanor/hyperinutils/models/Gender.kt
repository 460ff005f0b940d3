/*
 * Pairs a string resource ID for display with its backend gender string.
 */
package com.bratanor.hyperinutils.models

data class Gender(val displayGenderResId: Int, val backendGender: String)
