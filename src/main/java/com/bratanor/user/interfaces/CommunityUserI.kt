package com.bratanor.user.interfaces

interface CommunityUserI : CommonCommunityUserI {

    /**
     * Returns a separate user instance, so edits can be made without touching this one.
     */
    fun userCopy(): CommunityUserI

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
