/*
 * Gson response model: the shoppingCenterData JSON key fills shoppingCenterDto, next to
 * statusCode.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ShoppingCenterRequestResponse(
    @SerializedName("shoppingCenterData")
    val shoppingCenterDto: ShoppingCenterDto,
    val statusCode: Int
)
