/*
 * Error type whose message resource is supplied by the caller, plus a helper that picks that
 * resource from a status code.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class GenericApiError(errorMessagesId: Int, statusCode: Int, responseMessage: String) : ApiErrorEntity(
    errorMessagesId,
    statusCode,
    responseMessage
) {
    companion object {
        /**
         * For 400, a given resource is kept and otherwise falls back to invalid-data. 500 always
         * gives data-error. Any other code, for example 404 or 0, gives no-internet.
         */
        fun getGenericErrorMessageId(statusCode: Int, errorMessagesId: Int? = null): Int {
            return when (statusCode) {
                //Invalid data sent
                400 -> errorMessagesId ?: R.string.bratanor_network_error_invalid_data
                //Internal data error
                500 -> R.string.bratanor_network_error_data_error
                //No internet or other
                else -> R.string.bratanor_network_error_no_internet
            }
        }
    }
}
