/*
 * Error entity for a failed code verification, built from two fixed string resources, true and a
 * null last argument.
 */
package com.bratanor.commonCommunity.models;

import com.bratanor.commonCommunity.R;

public final class CodeVerificationError extends UIErrorEntity {
    public CodeVerificationError() {
        super(Integer.valueOf(R.string.profile_verification_error_title), R.string.profile_verification_error_text, true, null);
    }
}
