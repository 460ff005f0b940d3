package com.bratanor.user.interfaces

import java.util.Date

/**
 * User fields shared by community-style users; every value except accepted consent documents may
 * be null.
 */
interface CommonCommunityUserI : CommonUserI {

    /**
     * The date of birth is held as a string, so its format is set by whoever writes it.
     */
    var dateOfBirth: String?
    var postalCode: String?
    var joinedDate: Date?
    var gender: String?
    var emailSendingAcceptedDate: String?
    var emailSendingAccepted: Boolean?
    var smsSendingAccepted: Boolean?
    var privacyPolicyAccepted: Boolean?
    var newEmailAddress: String?
    var smsSendingAcceptedDate: String?

    /**
     * The accepted consent document ids are never null; an empty list means no consents were
     * accepted.
     */
    var consentDocumentsAccepted: List<Long>
}
