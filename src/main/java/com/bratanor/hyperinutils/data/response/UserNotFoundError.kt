/*
 * Error fixed to HTTP 404 that uses the deleted-user logout dialog title as its message resource.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

import javax.net.ssl.HttpsURLConnection

class UserNotFoundError(responseMessage: String): ApiErrorEntity(R.string.bratanor_network_logout_deleted_user_dialog_title, HttpsURLConnection.HTTP_NOT_FOUND, responseMessage)
