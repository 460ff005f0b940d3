/*
 * Loyalty error handled as an expired session, inheriting its message resource and 401 status.
 */
package com.bratanor.hyperinutils.data.response

class LoyaltyInvalidUserIdOrTokenError(responseMessage: String): UserSessionExpiredError(responseMessage)
