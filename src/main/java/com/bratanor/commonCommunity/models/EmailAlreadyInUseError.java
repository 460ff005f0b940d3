/*
 * Error entity for an email address already in use, built from two fixed string resources and
 * true.
 */
package com.bratanor.commonCommunity.models;

import com.bratanor.commonCommunity.R;

public final class EmailAlreadyInUseError extends UIErrorEntity {
    public EmailAlreadyInUseError() {
        super(Integer.valueOf(R.string.common_community_email_used), R.string.common_community_email_used_error, true, null);
    }
}
