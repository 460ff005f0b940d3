/*
 * Holds the text, icon, target Intent and optional image string for one info entry.
 */
package com.bratanor.lannorio.data

import android.content.Intent
import android.graphics.drawable.Drawable

class CityconInfoItem(
        val itemText: String,
        val icon: Drawable,
        val destinationIntent: Intent,
        val displayImage: String? = null
)
