/*
 * Coupon error carrying the per-user max-use-reached message resource, with the caller's status
 * and message.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

class CouponMaxUserUseReachedError(statusCode:Int, responseMessage: String):  ApiErrorEntity(R.string.bratanor_network_coupon_error_response_max_user_use_reached, statusCode, responseMessage)
