/*
 * Request body carrying an event type, with channel defaulting to MOBILE; @Keep stops code
 * shrinking from removing it.
 */
package com.bratanor.commonCommunity.models

import androidx.annotation.Keep

@Keep
data class CouponRequestBody(val eventType: EventType, val channel: String = "MOBILE")
