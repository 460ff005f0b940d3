/*
 * Gson response wrapper that reads the store JSON key into storeDto.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class StoreRequestResponse(
    @SerializedName("store")
    val storeDto: Store
)
