/*
 * Error entity for an invalid phone number, built from two fixed login-error string resources and
 * true.
 */
package com.bratanor.commonCommunity.models;

import com.bratanor.commonCommunity.R;

public final class PhoneNumberInvalidError extends UIErrorEntity {
    public PhoneNumberInvalidError() {
        super(Integer.valueOf(R.string.common_user_login_error_in_phonenumber_title), R.string.common_user_login_error_in_phonenumber, true, null);
    }
}
