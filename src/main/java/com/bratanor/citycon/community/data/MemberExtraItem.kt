package com.bratanor.citycon.community.data

import android.content.Intent

/**
 * Item of the member extras list: the text shown and the intent
 * launched when the item is clicked.
 */
data class MemberExtraItem(
    val itemText: String,
    val destinationIntent: Intent
)
