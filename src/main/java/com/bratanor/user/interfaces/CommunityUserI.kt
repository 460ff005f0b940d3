package com.bratanor.user.interfaces

import com.bratanor.user.model.User

/**
 * Adds register plates and a referral code to the shared community fields.
 */
interface CommunityUserI : CommonCommunityUserI {

    /**
     * Returns a separate user instance, so edits can be made without touching this one.
     */
    fun userCopy(): CommunityUserI

    /**
     * Takes over the fields of a user the server sent back.
     */
    fun update(user: User)

    /**
     * The first and second register plates each have their own verified flag; a null flag is
     * distinct from false.
     */
    var registerPlate: String?
    var secondRegisterPlate: String?
    var referralCode: String?
    var registerPlateVerified: Boolean?
    var secondRegisterPlateVerified: Boolean?
}
