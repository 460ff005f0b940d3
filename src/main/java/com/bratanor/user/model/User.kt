/*
 * Holds the signed-in user as a single Room row in table "user" that also travels as a Parcelable
 * and a data-binding observable, with stores, dates and consent document ids turned into columns
 * by the listed converters. A blank instance comes from the no-argument constructor, userCopy
 * gives a detached snapshot, and update refreshes an existing instance in place from a newer one.
 */
package com.bratanor.user.model

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.bratanor.hyperinutils.db.Converters
import com.bratanor.hyperinutils.models.Store
import com.bratanor.user.interfaces.CommonCommunityUserI
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.interfaces.IntranetUserI
import com.bratanor.user.interfaces.LoyaltyUserI
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Entity(tableName = "user")
@Keep
@Parcelize
@TypeConverters(Converters.StoreList::class, Converters.DateConverter::class, Converters.ConsentDocuments::class)
data class User(
        override var communityId: String?,
        override var userToken: String?,
        override var firstName: String?,
        override var lastName: String?,
        override var emailAddress: String?,
        override var phoneNumber: String?,
        override var termsOfServiceAccepted: Boolean?,
        override var termsOfServiceAcceptedDate: String?,
        override var personnelUser: Boolean?,
        override var stores: List<Store>,
        override var loggedIn: Boolean,
        override var postalCode: String?,
        override var dateOfBirth: String?,
        override var joinedDate: Date?,
        override var smsSendingAccepted: Boolean?,
        override var smsSendingAcceptedDate: String?,
        override var emailSendingAccepted: Boolean?,
        override var emailSendingAcceptedDate: String?,
        override var gender: String?,
        override var privacyPolicyAccepted: Boolean?,
        @Ignore
        override var newEmailAddress: String?,
        override var referralCode: String?,
        override var registerPlate: String?,
        override var secondRegisterPlate: String?,
        override var registerPlateVerified: Boolean?,
        override var secondRegisterPlateVerified: Boolean?,
        override var ageLimitAccepted: Boolean,
        override var updated: String?,
        override var consentDocumentsAccepted: List<Long>
) : BaseObservable(), CommonUserI, CommonCommunityUserI, CommunityUserI, LoyaltyUserI, IntranetUserI {

    /**
     * Every instance starts with dbId 1, so saving any User targets the same row unless the caller
     * sets another id. Being outside the primary constructor, it is left out of equals, hashCode,
     * copy and the Parcelize output.
     */
    @PrimaryKey
    var dbId = 1

    constructor() : this(null, null, null, null, null, null, null, null, null,
            ArrayList(), false, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, false, null,
            ArrayList())

    /**
     * The data-class copy is shallow, so the copy shares the stores and consent lists, and its
     * dbId starts over at 1.
     */
    override fun userCopy(): CommunityUserI {
        return copy()
    }

    /**
     * Overwrites fields in place and assigns both lists by reference, so the two users then share
     * them; loggedIn, newEmailAddress, referralCode and dbId are left as they were.
     */
    override fun update(user: User) {
        emailAddress = user.emailAddress
        firstName = user.firstName
        lastName = user.lastName
        phoneNumber = user.phoneNumber
        termsOfServiceAccepted = user.termsOfServiceAccepted
        termsOfServiceAcceptedDate = user.termsOfServiceAcceptedDate
        communityId = user.communityId
        userToken = user.userToken
        personnelUser = user.personnelUser
        stores = user.stores
        updated = user.updated
        postalCode = user.postalCode
        dateOfBirth = user.dateOfBirth
        joinedDate = user.joinedDate
        smsSendingAccepted = user.smsSendingAccepted
        smsSendingAcceptedDate = user.smsSendingAcceptedDate
        emailSendingAccepted = user.emailSendingAccepted
        emailSendingAcceptedDate = user.emailSendingAcceptedDate
        gender = user.gender
        privacyPolicyAccepted = user.privacyPolicyAccepted
        registerPlate = user.registerPlate
        secondRegisterPlate = user.secondRegisterPlate
        registerPlateVerified = user.registerPlateVerified
        secondRegisterPlateVerified = user.secondRegisterPlateVerified
        ageLimitAccepted = user.ageLimitAccepted
        consentDocumentsAccepted = user.consentDocumentsAccepted
    }
}
