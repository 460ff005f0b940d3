/*
 * Holds an API error body: an optional code, a message and a status.
 */
package com.bratanor.hyperinutils.data.response

import androidx.annotation.Keep

@Keep
data class ApiError(
    val errorCode: String?,
    val message: String,
    val status: String) {
}
