/*
 * Holds an icon drawable together with its label text.
 */
package com.bratanor.hyperinutils.models

import android.graphics.drawable.Drawable

data class CallToActionData(
    val descriptiveIcon: Drawable,
    val labelText: String
)
