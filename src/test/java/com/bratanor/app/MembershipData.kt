package com.bratanor.app

import android.content.Context
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import com.google.gson.Gson
import standin.ContentServer
import standin.LoginServer
import standin.UserServer

/** The user API's stand-ins with one member, and the member saved as the app keeps a logged-in user. */
object MembershipData {
    /**
     * serve and logIn share users and logins, so what logIn adds is what the server answers with.
     */
    val users = UserServer()
    val logins = LoginServer(users)
    const val PHONE = "+358401112222"

    fun serve(server: ContentServer): ContentServer = server.handle(users).handle(logins)
        .serve("scdata", """{"statusCode":200,"shoppingCenterData":{
            "floors":[{"id":"1","name":"Ground floor","description":"Ground floor","order":"1"}],
            "fieldsOfBusiness":[{"id":1,"description":"Fashion"}],
            "options":{"callingCode":"+358","ageLimit":15,"couponsEnabled":false,"benefitsEnabled":false,"dateOfBirthFormatter":"dd.MM.yyyy"},
            "openingHours":"Mon-Fri 9-21","localLinks":[]}}""")
        .serve("localizations", """{"localizations":[
            {"key":"mobilelocalizationeditor.parkingbenefit.info.title","text":"Free parking"},
            {"key":"mobilelocalizationeditor.parkingbenefit.arrive.title","text":"On arrival"},
            {"key":"mobilelocalizationeditor.parkingbenefit.leave.title","text":"On leaving"}]}""")

    /**
     * Each call makes a fresh User, so clearing the token in logIn leaves the next copy whole.
     */
    private fun member() = User().apply {
        communityId = "m1"; userToken = "tok1"; firstName = "Maija"; lastName = "Member"; phoneNumber = PHONE
        emailAddress = "maija@example.com"; postalCode = "00100"; registerPlate = "ABC-123"; loggedIn = true
        smsSendingAccepted = true; smsSendingAcceptedDate = "2024-03-01"; emailSendingAccepted = false
        termsOfServiceAccepted = true; termsOfServiceAcceptedDate = "2024-02-01"
    }

    /** The member logs in: kept by the server, saved in the app (without a token: stored before re-verification). */
    fun logIn(context: Context, withToken: Boolean = true): User {
        val member = member()
        // The server keeps the member as Gson JSON, token included.
        users.addUser(Gson().toJson(member))
        logins.account(PHONE, "m1")
        // Cleared only after the server copy is made, so just the app's saved user lacks the
        // token.
        if (!withToken) member.userToken = null
        // The application context is passed, so no activity is handed to the repository.
        UserRepository.getInstance(context.applicationContext).save(member)
        return member
    }
}
