/*
 * Wraps a list of MobileSpecificContent entries under the field mobileLifts.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep

@Keep
data class MobileLifts (
    val mobileLifts: List<MobileSpecificContent>
)
