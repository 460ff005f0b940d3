/*
 * Loyalty error using the invalid-data message resource, with the caller's status and message.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class LoyaltyUserNotSpecifiedError(statusCode:Int, responseMessage: String): ApiErrorEntity(R.string.bratanor_network_error_invalid_data, statusCode, responseMessage)
