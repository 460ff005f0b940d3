package com.bratanor.app

import standin.ContentServer

/** A small shopping centre of its own for the content stand-in: what the start path asks for. */
object StartData {
    /**
     * Every request the start path makes answers here with fixed JSON. The counts feed the home
     * badges: StartTest expects offercount 3 and newscount 2.
     */
    fun serve(server: ContentServer): ContentServer = server
        .serve("scdata", """{"statusCode":200,"shoppingCenterData":{
            "floors":[{"id":"1","name":"Ground floor","description":"Ground floor","order":"1"}],
            "fieldsOfBusiness":[{"id":1,"description":"Fashion"},{"id":2,"description":"Food"}],
            "options":{"callingCode":"+358","ageLimit":15,"couponsEnabled":false,"benefitsEnabled":false},
            "openingHours":"Mon-Fri 9-21","localLinks":[]}}""")
        .serve("mobile-images", """{"images":[]}""")
        .serve("lifts", """{"mobileLifts":[]}""")
        .serve("localizations", """{"localizations":[{"key":"welcome","text":"Welcome to the centre"}]}""")
        .serve("newscount", """{"newsCount":2}""")
        .serve("offercount", """{"offersCount":3}""")
        // The home's latest page: no offers or news unless a test serves some.
        .serve("offers", """{"offers":[]}""")
        .serve("news", """{"news":[]}""")
}
