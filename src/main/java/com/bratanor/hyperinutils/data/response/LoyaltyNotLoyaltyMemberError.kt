/*
 * Loyalty error using the no-internet message resource, with the caller's status and message.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class LoyaltyNotLoyaltyMemberError(statusCode:Int, responseMessage: String): ApiErrorEntity(R.string.bratanor_network_error_no_internet, statusCode, responseMessage)
