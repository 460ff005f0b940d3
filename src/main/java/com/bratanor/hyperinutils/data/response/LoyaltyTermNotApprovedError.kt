/*
 * Loyalty error carrying the terms-not-approved message resource, with the caller's status and
 * message.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class LoyaltyTermNotApprovedError(statusCode:Int, responseMessage: String): ApiErrorEntity(R.string.bratanor_network_loyalty_error_response_terms_not_approved, statusCode, responseMessage)
