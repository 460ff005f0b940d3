/*
 * Error entity for a phone number already in use, built from two fixed string resources and true.
 */
package com.bratanor.commonCommunity.models;

import com.bratanor.commonCommunity.R;

public final class PhoneNumberAlreadyInUseError extends UIErrorEntity {
    public PhoneNumberAlreadyInUseError() {
        super(Integer.valueOf(R.string.common_community_phone_number_used), R.string.common_community_phone_number_used_error, true, null);
    }
}
