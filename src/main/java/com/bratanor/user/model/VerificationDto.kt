/*
 * Gson fills user from the JSON key loyaltyUser, beside an integer statusCode.
 */
package com.bratanor.user.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VerificationDto(
    @SerializedName("loyaltyUser") val user: User,
    val statusCode: Int
)
