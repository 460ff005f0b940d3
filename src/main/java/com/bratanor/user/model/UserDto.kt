/*
 * Gson fills user from the JSON key communityUser, not from a key named user.
 */
package com.bratanor.user.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UserDto(
    @SerializedName("communityUser") val user: User
)
