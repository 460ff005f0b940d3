/*
 * Declares the shared user contract: mutable profile, token, consent and store fields, plus
 * read-only values derived from them. Every implementation must also be Parcelable.
 */
package com.bratanor.user.interfaces

import android.os.Parcelable

import com.bratanor.hyperinutils.models.Store

import org.apache.commons.lang3.text.WordUtils

interface CommonUserI : CommonUserInterface, Parcelable {
    val fullName: String
        get() {
            // A null part prints as the text null, so firstName "Ann" with a null lastName gives
            // "Ann null".
            return "$firstName $lastName"
        }
    val capitalizedFullName: String
        get() {
            return WordUtils.capitalizeFully(fullName)
        }

    var firstName: String?
    var lastName: String?
    var phoneNumber: String?
    var emailAddress: String?
    var userToken: String?
    var termsOfServiceAccepted: Boolean?
    var termsOfServiceAcceptedDate: String?
    var personnelUser: Boolean?
    var communityId: String?
    var stores: List<Store>
    var loggedIn: Boolean
    var updated: String?
    val storeName
        get() = stores.firstOrNull()?.name ?: ""
}
