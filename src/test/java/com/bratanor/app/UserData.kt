package com.bratanor.app

import standin.ContentServer
import standin.LoginServer
import standin.UserServer

/** A member of the community user API's stand-ins, with the phone number she logs in with. */
object UserData {
    const val PHONE = "+358401234567"
    val users = UserServer()
    val login = LoginServer(users).account(PHONE, "c1")

    fun serve(server: ContentServer): ContentServer {
        users.addUser("""{"communityId":"c1","userToken":"t1","firstName":"Anna","lastName":"Server",
            "phoneNumber":"$PHONE","stores":[],"consentDocumentsAccepted":[]}""")
        return server.handle(users).handle(login)
    }
}
