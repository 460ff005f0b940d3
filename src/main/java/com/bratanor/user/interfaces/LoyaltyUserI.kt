package com.bratanor.user.interfaces

/**
 * Adds only the age-limit acceptance to the shared community fields.
 */
interface LoyaltyUserI : CommonCommunityUserI {

    /**
     * The age-limit flag is a primitive boolean, so unlike the consent flags it cannot be unknown.
     */
    var ageLimitAccepted: Boolean
}
