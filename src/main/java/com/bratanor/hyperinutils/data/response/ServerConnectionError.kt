package com.bratanor.hyperinutils.data.response

import com.bratanor.hyperinutils.R

/**
 * No usable reply from the server: no status code (-1) and no message.
 */
class ServerConnectionError : ApiErrorEntity(R.string.bratanor_network_error_no_internet, -1, "")
