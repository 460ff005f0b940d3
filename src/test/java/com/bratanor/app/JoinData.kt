package com.bratanor.app

import standin.ContentServer
import standin.JoinServer
import standin.LoginServer
import standin.UserServer

/** A centre with community features, one member already in it, its consent documents and sign-up. */
object JoinData {
    const val TAKEN_EMAIL = "mia@example.com"
    /**
     * Mia's e-mail is the one the join form must refuse.
     */
    val users = UserServer().addUser("""{"communityId":"m1","userToken":"t1","firstName":"Mia",
        "emailAddress":"$TAKEN_EMAIL","phoneNumber":"+358401234567","stores":[],"consentDocumentsAccepted":[]}""")
        .documents("""[{"id":7,"type":"MOBILE_LOYALTY_TERMS_AND_PRIVACY","urls":[
            {"lang":"en","url":"https://example.com/terms-en"},{"lang":"fi","url":"https://example.com/terms-fi"}]}]""")
    /**
     * LoginServer is built on the same UserServer, so both answer from one set of members. The
     * phone maps to account m1.
     */
    val login = LoginServer(users).account("+358401234567", "m1")

    /**
     * JoinServer gets the same users and login, so a sign-up lands where login and the user API
     * look. communityFeaturesEnabled is on for the join flow.
     */
    fun serve(server: ContentServer): ContentServer = server
        .serve("scdata", """{"statusCode":200,"shoppingCenterData":{
            "floors":[{"id":"1","name":"Ground floor","description":"Ground floor","order":"1"}],
            "fieldsOfBusiness":[{"id":1,"description":"Fashion"}],
            "options":{"callingCode":"+358","ageLimit":15,"dateOfBirthFormatter":"YEAR","communityFeaturesEnabled":true},
            "openingHours":"Mon-Fri 9-21","localLinks":[]}}""")
        .handle(JoinServer(users, login))
        .handle(login)
        .handle(users)
}
