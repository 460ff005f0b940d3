/*
 * Error fixed to HTTP 403 that uses the no-longer-personnel logout description as its message
 * resource.
 */
package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

import javax.net.ssl.HttpsURLConnection

class UserNotAPersonnelUserError(responseMessage: String): ApiErrorEntity(R.string.bratanor_network_logout_no_longer_personnel_description, HttpsURLConnection.HTTP_FORBIDDEN, responseMessage)
