/*
 * Error entity with no first resource, one fixed text resource and false rather than true.
 */
package com.bratanor.commonCommunity.models;

import com.bratanor.commonCommunity.R;

public final class TooManyRequestError extends UIErrorEntity {
    public TooManyRequestError() {
        super(null, R.string.common_user_verification_too_many_requests_error, false, null);
    }
}
