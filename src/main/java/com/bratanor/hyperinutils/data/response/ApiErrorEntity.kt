/*
 * Sealed base for API errors, carrying a message resource, a status code and the response text.
 */
package com.bratanor.hyperinutils.data.response

import androidx.annotation.StringRes

sealed class ApiErrorEntity(@StringRes var errorMessagesId: Int, val statusCode: Int, val responseMessage: String)
