/*
 * Open error fixed to HTTP 401 with the expired-user dialog title; subclasses inherit both the
 * status and the resource.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

import javax.net.ssl.HttpsURLConnection

open class UserSessionExpiredError(responseMessage: String): ApiErrorEntity(R.string.bratanor_network_logout_expired_user_dialog_title, HttpsURLConnection.HTTP_UNAUTHORIZED, responseMessage)
